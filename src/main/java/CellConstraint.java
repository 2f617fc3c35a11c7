final class CellConstraint extends Constraint {
    CellConstraint(BoardCell openCell, byte index) {
        // The name is the symbol plus the cell index, e.g. "f3"; remaining comes from minesAround().
        super(Character.toString(openCell.getSymbol()) + index);
        openCell.forEachNeighbour(new CellStateListener(this, openCell));
        remaining = openCell.minesAround();
    }
}
