/**
 * A BoardCell that refuses every mine placement, shows 'e' and is revealed when built from an
 * index. Its shared NullStrategy gives it no neighbours unless a subclass overrides getStrategy.
 */
public class EdgeCell extends BoardCell {
    private static MoveRule strategy;

    public final boolean trySetMine(boolean mine) {
        return false;
    }

    public char getSymbol() {
        return 'e';
    }

    public MoveRule getStrategy() {
        return strategy;
    }

    static {
        strategy = new NullStrategy();
    }

    public EdgeCell(Board board, byte index) {
        super(board, index);
        reveal();
    }

    public EdgeCell(Board board, EdgeCell original) {
        super(board, original);
    }
}
