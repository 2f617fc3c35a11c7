/**
 * A MoveRule with zero steps and zero mines, so cells that use it have no neighbours.
 */
final class NullStrategy extends MoveRule {
    public final int mineCount(int level, int levels) {
        return 0;
    }

    public final byte stepCount(Board board, byte index) {
        return 0;
    }

    public final byte advance(Board board, byte index, byte direction) {
        return 0;
    }
}
