/**
 * A MoveRule whose steps cover every board index in order, with step d mapping to cell d, and
 * which reports zero mines.
 */
final class TerminalStrategy extends MoveRule {
    public final byte stepCount(Board board, byte index) {
        return board.cellCount();
    }

    public final byte advance(Board board, byte index, byte direction) {
        return direction;
    }

    public final int mineCount(int level, int levels) {
        return 0;
    }
}
