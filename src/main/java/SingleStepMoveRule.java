/**
 * Step 0 stays put; steps 1-3 move one cell, the rest give -1.
 */
final class SingleStepMoveRule extends Heuristic {

    public final byte maxSteps(Board board, byte cellIdx) {
        return 4;
    }

    public final byte resolve(Board board, byte cellIdx, byte nextStep) {
        if (nextStep == 0) {
            return cellIdx;
        } else {
            return board.neighborInDirection(cellIdx, HexBoard.rotateDirection(nextStep));
        }
    }

    public final int code() {
        return 28;
    }
}
