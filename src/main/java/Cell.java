/**
 * A cell addressed by its byte index value that forwards reveal, flag and mine queries and changes
 * to its Board, while subclasses supply text, color, completion and the MoveRule that defines its
 * neighbours. forEachNeighbour asks that rule for a step count, turns each step into a board index
 * and hands each resulting cell to the listener.
 */
abstract class Cell {
    public final int reveal() {
        return board.reveal(this);
    }

    public final boolean isOpen() {
        return board.isRevealed(this);
    }

    public final void toggleFlag() {
        board.toggleFlag(this);
    }

    public final boolean isFlagged() {
        return board.isFlagged(this);
    }

    public final boolean isMine() {
        return board.isMine(this);
    }

    /**
     * By default every change is accepted and reported as done; EdgeCell overrides this to refuse
     * all.
     */
    public boolean trySetMine(boolean mine) {
        board.setMine(this, mine);
        return true;
    }

    public MoveRule getStrategy() {
        return board.getRules();
    }

    public abstract Cell copyFor(Board board);

    public int getCost() {
        return 0;
    }

    public final void forEachNeighbour(CellListener iter) {
        MoveRule strategy = getStrategy();
        byte neighborCount = strategy.stepCount(board, value);
        byte step = 0;
        while (step < neighborCount) {
            byte index = strategy.advance(board, value, step);
            // Negative indices are skipped without ending the walk; only a false from the listener
            // stops it early.
            if (index >= 0 && !iter.test(board.cellAt(index))) {
                break;
            }
            step++;
        }
    }

    public abstract Constraint toConstraint();

    public abstract String getText();

    public abstract int getColor();

    public final int minesAround() {
        StatsCounter stats = new StatsCounter();
        forEachNeighbour(stats);
        return stats.mines;
    }

    public abstract boolean isComplete();

    protected Cell(Board board, Cell original) {
        this.board = board;
        this.value = original.value;
    }

    protected Cell(Board board, byte cellIndex) {
        this.board = board;
        this.value = cellIndex;
    }

    protected final Board board;

    public final byte value;
}
