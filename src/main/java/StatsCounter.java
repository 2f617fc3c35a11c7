/**
 * Tallies mines, flagged cells, open cells and all cells seen, always continuing. A cell counts
 * once in each tally that applies to it.
 */
public final class StatsCounter implements CellListener {
    int mines = 0;
    int flagged = 0;
    int open = 0;
    int total = 0;

    public final boolean test(Cell location) {
        if (location.isMine()) {
            mines++;
        }
        if (location.isFlagged()) {
            flagged++;
        }
        if (location.isOpen()) {
            open++;
        }
        total++;
        return true;
    }
}
