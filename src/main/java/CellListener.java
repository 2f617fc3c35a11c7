/**
 * Callback for cell walks; returning false makes the walker stop before the next cell.
 */
public interface CellListener {
    public abstract boolean test(Cell cell);
}
