/**
 * Move rule with 13 steps. Steps 7 to 12 have 7 subtracted and go to advanceBy with 2; lower steps
 * use the inherited advance.
 */
final class AlternatingMoveRule extends Heuristic {

    public final byte stepCount(Board board, byte cellIdx) {
        return 13;
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        if (nextStep >= 7) {
            nextStep -= 7;
            return advanceBy(board, cellIdx, nextStep, 2);
        }
        return super.advance(board, cellIdx, nextStep);
    }

    public final int maxMines() {
        return 55;
    }
}
