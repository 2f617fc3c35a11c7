/**
 * Move rule with seven steps: 0 stays, 1 to 3 move one cell in the hex direction from
 * HexBoard.stepDirection, and 4 to 6 move two cells along step minus 3.
 */
final class ChainMoveRule extends Heuristic {

    public final byte stepCount(Board board, byte cellIdx) {
        return 7;
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        if (nextStep == 0) {
            return cellIdx;
        } else {
            // steps 4 and above move two cells in the direction of step - 3
            int l = 1;
            if (nextStep >= 4) {
                nextStep -= 3;
                l++;
            }
            // Once a move returns -1 the loop stops, so an off-board first move stays -1.
            while (l-- > 0 && cellIdx >= 0) {
                cellIdx = board.neighborInDirection(cellIdx, HexBoard.stepDirection(nextStep));
            }
        }
        return cellIdx;
    }

    public final int maxMines() {
        return 45;
    }
}
