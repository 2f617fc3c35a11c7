/*
 * Places the configured number of mines in batches, keeping each batch only if the optional
 * BoardSolver can solve a board copy that includes it. A failed batch is undone; on the fifth
 * failure after the same kept batch, that batch is undone too and the batch size halves,
 * backtracking through the history. chooseMove runs this placement and returns -1, while weight
 * reports the mines placed so far.
 */
import java.util.Random;
import java.util.Vector;

public final class GameState extends SolverBase {
    private Random random = new Random();

    private int mineCount;
    public GameState(Board cells, int mines, BoardSolver constraintSolver) {
        super(cells);
        NameTable.register("clone");
        NameTable.register("solve");
        NameTable.register("mine");
        NameTable.register("remaining");
        NameTable.register("total");

        // The mine count must stay below the cell count, so 10 cells allow at most 9 mines.
        if (mines >= cells.cellCount()) {
            throw new IllegalArgumentException("Too many mines.");
        }

        this.mineCount = mines;
        this.validator = constraintSolver;
    }

    /**
     * Placed mines are set through trySetMine, so they are never picked again. At least one
     * BoardCell that is no mine besides exceptCell must exist, or this loop never ends.
     */
    protected final Cell pickCandidate(Cell exceptCell) {
        while (true) {
            byte index = (byte) random.nextInt(board.cellCount());
            Cell cell = board.cellAt(index);
            if (cell != exceptCell && cell instanceof BoardCell && !cell.isMine()) {
                return cell;
            }
        }
    }

    public final byte chooseMove(Cell exceptCell) {
        Vector history = new Vector();

        int batchSize = mineCount;
        // Batches are capped at 8: for example, 20 mines go in as 8, 8, then 4, once the remainder
        // is smaller than the batch.
        int MAX_BATCH = 8;
        if (batchSize > MAX_BATCH) {
            batchSize = MAX_BATCH;
        }
        placed = 0;
        while (placed < mineCount) {
            PlacementBatch applied = new PlacementBatch(this, batchSize, exceptCell);
            // The copy is taken after the batch is placed, so the validator sees the new mines.
            Board testBoard = board.copy();
            boolean success = true;

            if (validator != null) {
                success = validator.solve(testBoard, exceptCell);
            }
            if (success) {
                history.addElement(applied);
                placed += batchSize;
                int difference = mineCount - placed;
                if (batchSize > difference) {
                    batchSize = difference;
                }
            } else {
                applied.undo();

                // With no kept batch to blame, the same batch size is simply tried again.
                if (!(history.size() > 0)) {
                    continue;
                }

                PlacementBatch last = (PlacementBatch) history.lastElement();
                if (++last.attempts > 4) {
                    last.undo();
                    history.removeElementAt(history.size() - 1);
                    placed -= last.size;
                    // The retry size is half the dropped batch, never below 1, so a dropped batch
                    // of 8 is retried as 4.
                    batchSize = last.size / 2;
                    if (batchSize == 0) {
                        batchSize = 1;
                    }
                }
            }
        }
        return -1;
    }

    public final int weight() {
        // Counts mines in kept batches only, reset at the start of each chooseMove.
        return placed;
    }

    private BoardSolver validator;

    private int placed = 0;

}
