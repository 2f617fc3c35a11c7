final class CellConstraint extends Constraint {
    CellConstraint(BoardCell openCell, byte neighborCount) {
        // The name is the symbol plus the count, e.g. "f3"; remaining comes from minesAround(), not
        // neighborCount.
        super(Character.toString(openCell.getSymbol()) + neighborCount);
        openCell.forEachNeighbour(new CellStateListener(this, openCell));
        remaining = openCell.minesAround();
    }
}
