/**
 * Move rule with four steps: step 0 keeps the cell, and steps 1 to 3 move one cell in the
 * direction from HexBoard.stepDirection, giving -1 off the board.
 */
final class SingleStepMoveRule extends Heuristic {

    public final byte stepCount(Board board, byte cellIdx) {
        return 4;
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        if (nextStep == 0) {
            return cellIdx;
        } else {
            return board.neighborInDirection(cellIdx, HexBoard.stepDirection(nextStep));
        }
    }

    public final int maxMines() {
        return 28;
    }
}
