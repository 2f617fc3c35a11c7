/**
 * Collects the indices of a cell's unopened neighbours into a CellConstraint's variable set,
 * always returning true so the whole neighbourhood is visited.
 */
final class CellStateListener implements CellListener {
    private final CellConstraint constraint;

    public final boolean test(Cell neighbor) {
        CellStateListener listener = this;
        if (!neighbor.isOpen()) {
            listener.constraint.variables.add(neighbor.value);
        }
        return true;
    }

    CellStateListener(CellConstraint constraint, BoardCell openCell) {
        this.constraint = constraint;
    }
}
