public abstract class Heuristic extends MoveRule {
    public abstract int maxMines();

    public final int mineCount(int level, int levels) {
        if (level >= levels) {
            throw new RuntimeException("level >= endLevel");
        }
        // Needs level < levels; with max 100 and 4 levels, levels 1 and 3 give 50 and 100.
        return (maxMines() * (level + 1)) / levels;
    }
}
