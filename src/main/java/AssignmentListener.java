/**
 * Adds each visited cell's index to the solver's undecided set, returning true so the walk never
 * stops early.
 */
final class AssignmentListener implements CellListener {
    private final SolveState solver;

    public final boolean test(Cell cell) {
        solver.undecided.add(cell.value);
        return true;
    }

    AssignmentListener(SolveState solverState) {
        this.solver = solverState;
    }
}
