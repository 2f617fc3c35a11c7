public abstract class Heuristic extends MoveRule {
    public abstract int getMaxLevel();

    public final int progress(int step, int remaining) {
        if (step >= remaining) {
            throw new RuntimeException("level >= endLevel");
        }
        // Needs step < remaining; with max 100 and remaining 4, steps 1 and 3 give 50 and 100.
        return (getMaxLevel() * (step + 1)) / remaining;
    }
}
