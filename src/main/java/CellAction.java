/**
 * Edge cell whose strategy, symbol and cost are set per instance; the inherited trySetMine refuses
 * every mine.
 */
public final class CellAction extends EdgeCell {
    /**
     * The copy lives on the given board and keeps this cell's index, strategy, symbol and cost.
     */
    public final Cell copyFor(Board board) {
        return new CellAction(board, this);
    }

    public final MoveRule getStrategy() {
        return this.strategy;
    }

    public final char getSymbol() {
        return this.symbol;
    }

    /**
     * Replaces the zero cost that Cell returns by default.
     */
    public final int getCost() {
        return this.cost;
    }

    public CellAction(MoveRule strategy, char symbol, Board board, byte index, int cost) {
        // EdgeCell's index constructor reveals the cell on the given board straight away.
        super(board, index);

        this.strategy = strategy;
        this.symbol = symbol;
        this.cost = cost;
    }

    private CellAction(Board board, CellAction original) {
        // The copy path goes through EdgeCell's copy constructor, which does not reveal the cell
        // again.
        super(board, original);
        this.strategy = original.strategy;
        this.symbol = original.symbol;
        this.cost = original.cost;
    }

    private final MoveRule strategy;

    private final char symbol;

    private final int cost;
}
