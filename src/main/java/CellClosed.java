/**
 * A closed edge cell with cost 3, symbol 'S' and black color, whose neighbourhood is the whole
 * board through one shared TerminalStrategy. Its text is empty when no mines are counted around
 * it, otherwise a mine count adjusted by the flags.
 */
final class CellClosed extends EdgeCell {
    public final String getText() {
        StatsCounter stats = new StatsCounter();
        forEachNeighbour(stats);

        if (stats.mines == 0) {
            return "";
        }

        // Shows mines when flagged exceeds it, else the difference: mines 5 and
        // flags 2 give "3", 2 and 5 give "2".
        int count = stats.flagged > stats.mines
            ? stats.mines
            : stats.mines - stats.flagged;

        return Long.toString(count);
    }

    public final Cell copyFor(Board board) {
        return new CellClosed(board, this);
    }

    public final char getSymbol() {
        return 'S';
    }

    public final MoveRule getStrategy() {
        return strategy;
    }

    public final int getCost() {
        return 3;
    }

    public final int getColor() {
        final int BLACK = 0x0;
        return BLACK;
    }

    public CellClosed(Board board, byte index) {
        super(board, index);
    }

    private CellClosed(Board board, CellClosed original) {
        super(board, original);
    }

    /**
     * Shared by all instances; TerminalStrategy maps step d straight to index d, so every cell on
     * the board is visited.
     */
    private static final MoveRule strategy = new TerminalStrategy();
}
