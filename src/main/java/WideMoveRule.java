/**
 * Move rule with ten steps: steps 7 to 9 become 1 to 3 and then a hex direction passed to
 * advanceBy with 2. Lower steps use the inherited advance.
 */
final class WideMoveRule extends Heuristic {

    public final byte stepCount(Board board, byte cellIdx) {
        return 10;
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        if (nextStep >= 7) {
            nextStep = (byte)( nextStep - 6 );
            return advanceBy(board, cellIdx, HexBoard.stepDirection(nextStep), 2);
        }
        return super.advance(board, cellIdx, nextStep);
    }


    public final int maxMines() {
        return 50;
    }
}
