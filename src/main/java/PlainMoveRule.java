/**
 * Seven steps, all resolved by the inherited rule.
 */
final class PlainMoveRule extends Heuristic {

    public final byte maxSteps(Board board, byte cellIdx) {
        return 7;
    }

    public final int code() {
        return 38;
    }
}
