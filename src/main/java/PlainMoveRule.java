/**
 * Heuristic with seven steps and a mine limit of 38, keeping the inherited advance.
 */
final class PlainMoveRule extends Heuristic {

    public final byte stepCount(Board board, byte cellIdx) {
        return 7;
    }

    public final int maxMines() {
        return 38;
    }
}
