/**
 * Steps 7-9 move two cells in the direction of step-6; lower steps use the inherited rule.
 */
final class WideMoveRule extends Heuristic {

    public final byte maxSteps(Board board, byte cellIdx) {
        return 10;
    }

    public final byte resolve(Board board, byte cellIdx, byte nextStep) {
        if (nextStep >= 7) {
            nextStep = (byte)( nextStep - 6 );
            return walk(board, cellIdx, HexBoard.rotateDirection(nextStep), 2);
        }
        return super.resolve(board, cellIdx, nextStep);
    }


    public final int code() {
        return 50;
    }
}
