/**
 * Tallies cells by state in one board pass; never stops the walk early.
 */
public final class StatsCounter implements CellListener {
    int withFlagState = 0;
    int withRevealState = 0;
    int withOtherState = 0;
    int total = 0;

    public final boolean test(Cell location) {
        // Mine cells are counted into withFlagState.
        if (location.isLocked()) {
            withFlagState++;
        }
        if (location.isMarked()) {
            withRevealState++;
        }
        if (location.isOpen()) {
            withOtherState++;
        }
        total++;
        return true;
    }
}
