/**
 * Sets found once it sees the cell whose value equals the target index; test then returns false,
 * which a caller can read as stop.
 */
final class FindVisitor implements CellListener {

    private final byte targetIndex;
    public boolean found;

    FindVisitor(Board board, byte index) {
        targetIndex = index;
        found = false;
    }

    public final boolean test(Cell cell) {
        if (cell.value == targetIndex) {
            found = true;
        }
        return !found;
    }
}
