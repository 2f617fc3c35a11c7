/**
 * Adds the constraint of each open neighbour to the solver, or of every neighbour when there is no
 * source cell, and always returns true so all neighbours are visited.
 */
final class StepCallback implements CellListener {
    private final SolveState solver;

    public final boolean test(Cell neighbor) {
        if (neighbor.isOpen()
            || cell == null) {
            solver.addConstraint(neighbor.toConstraint());
        }
        return true;
    }

    StepCallback(SolveState solverState, Cell sourceCell) {
        this.solver = solverState;
        this.cell = sourceCell;
    }

    private final Cell cell;
}
