final class AssignmentListener implements CellListener {
    private final SolveState solver;

    public final boolean test(Cell cell) {
        AssignmentListener thisObj = this;
        // Registers each visited cell as an undecided variable; true continues the walk.
        thisObj.solver.assigned.add(cell.value);
        return true;
    }

    AssignmentListener(SolveState solverState) {
        this.solver = solverState;
    }
}
