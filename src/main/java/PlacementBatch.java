/**
 * Records which cell indices one placement batch turned into mines so undo can clear them again,
 * and counts how many later batches failed on top of it. undo throws if any of those cells refuses
 * to be cleared.
 */
final class PlacementBatch {
    public final int size;

    private BitSet64 actions;

    int attempts;

    public final void undo() {
        BitIterator iter = actions.iterator();
        while (iter.moveNext()) {
            if (!placer.board.cellAt(iter.current).trySetMine(false)) {
                throw new RuntimeException("Cannot undo PutMineAction.");
            }
        }
    }

    /**
     * Retries until exactly maxCount cells accept trySetMine(true); it never returns unless that
     * many placeable cells exist.
     */
    public PlacementBatch(GameState placer, int maxCount, Cell forbidden) {
        this.placer = placer;
        this.actions = new BitSet64();
        this.attempts = 0;

        this.size = maxCount;
        int count = 0;
        while (count < maxCount) {
            Cell cell = placer.pickCandidate(forbidden);
            if (cell.trySetMine(true)) {
                // Only accepted placements are recorded, so undo touches exactly the cells this
                // batch mined.
                this.actions.add(cell.value);
                count++;
            }
        }
    }
    private final GameState placer;
}
