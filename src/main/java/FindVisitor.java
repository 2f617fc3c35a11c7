final class FindVisitor implements CellListener {

    private final byte targetIndex;
    public boolean found;

    FindVisitor(Board board, byte index) {
        targetIndex = index;
        found = false;
    }

    /**
     * Returning false stops traversal once the target index has been seen.
     */
    public final boolean visit(Cell cell) {
        if (cell.index == targetIndex) {
            found = true;
        }
        return !found;
    }
}
