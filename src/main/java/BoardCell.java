class BoardCell extends Cell {
    public Cell copyFor(Board board) {
        return new BoardCell(board, this);
    }

    public char getSymbol() {
        return 'f';
    }

    public final Constraint toConstraint() {
        // The constraint is built from this cell's index, which is its solver variable.
        return new CellConstraint(this, this.value);
    }

    public String getText() {
        StatsCounter stats = new StatsCounter();
        forEachNeighbour(stats);

        // Blank when mines is zero, or when it equals both flagged and total minus open.
        if (stats.mines == 0) {
            return "";
        } else if (stats.total - stats.open == stats.mines
                   && stats.mines == stats.flagged) {
            return "";
        } else {
            // Neighbor state count.
            return Long.toString(stats.mines);
        }
    }

    public int getColor() {
        final int RED = 0x00FF0000;
        final int BLACK = 0x0;
        final int CYAN = 0x0000FFFF;
        final int YELLOW = 0x00FFFF00;
        final int GREEN = 0x0000FF00;
        final int BLUE = 0x000000FF;
        final int PURPLE = 0x00FF00FF;
        // Indexed by mines: 0 is black, 1 blue, up to 5 yellow; 6 or more falls to red.
        int[] colorFor = new int[] {
            BLACK, BLUE, GREEN, CYAN, PURPLE, YELLOW,
        };

        StatsCounter stats = new StatsCounter();
        forEachNeighbour(stats);
        // Black also whenever mines equals flagged.
        return stats.mines == stats.flagged
            ? BLACK
            : (stats.mines < colorFor.length
               ? colorFor[stats.mines]
               : RED);
    }

    public final boolean isComplete() {
        StatsCounter stats = new StatsCounter();
        forEachNeighbour(stats);
        // Complete once flagged does not exceed mines.
        return stats.flagged <= stats.mines;
    }

    public BoardCell(Board board, BoardCell original) {
        super(board, original);
    }

    public BoardCell(Board board, byte cellIndex) {
        super(board, cellIndex);
    }
}
