/**
 * Tallies cells by state in one board pass; never stops the walk early.
 */
public final class StatsCounter implements CellListener {
    int withFlagState = 0;
    int withRevealState = 0;
    int withOtherState = 0;
    int total = 0;

    public final boolean visit(Cell location) {
        // Mine cells are counted into withFlagState.
        if (location.isMine()) {
            withFlagState++;
        }
        if (location.hasRevealState()) {
            withRevealState++;
        }
        if (location.hasOtherState()) {
            withOtherState++;
        }
        total++;
        return true;
    }
}
