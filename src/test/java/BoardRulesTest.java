/*
 * Checks the game's core rules directly, without the emulator host. It covers the two-word bit
 * set's membership and set algebra, the constraint solver's deductions, winning and losing by
 * opening cells, neighbour stepping on flat, torus and hex boards, and the bounds on mine counts.
 * Each test builds its own boards. The two helpers give the solver tests fresh constraints on a
 * fresh 3x3 board, so no state carries from one case to the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BoardRulesTest {

    /**
     * Builds a constraint saying that exactly `remaining` mines lie among the given cell indices.
     * The empty anonymous body is enough because the test fills the variables and remaining fields
     * itself.
     */
    private static Constraint needing(int remaining, int[] variables) {
        Constraint constraint = new Constraint("test") { };
        for (int i = 0; i < variables.length; i++) {
            // Indices are narrowed to byte, so they must lie between 0 and 127.
            constraint.variables.add((byte) variables[i]);
        }
        constraint.remaining = remaining;
        return constraint;
    }

    private static SolveState stateOnNineCells() {
        // A non-wrapping 3x3 square board, so cell indices 0 to 8 are valid variables.
        return new SolveState(new SquareBoard(3, 3, false, false, new MidWeightHeuristic(), false));
    }

    @Test
    public void bitSetKeepsKeysInBothWords() {
        BitSet64 set = new BitSet64();
        set.add((byte) 3);
        // Key 3 sits in the low 64 keys, while 70 and 127 sit in the high 64. 127 is the largest
        // key a byte can hold.
        set.add((byte) 70);
        set.add((byte) 127);
        assertEquals(3, set.size());
        assertTrue(set.contains((byte) 70));
        assertFalse(set.contains((byte) 6));
        // remove reports whether the key was present: true the first time, false once it is gone.
        assertTrue(set.remove((byte) 70));
        assertFalse(set.remove((byte) 70));
        assertFalse(set.contains((byte) 70));
        try {
            // A negative key must throw IllegalArgumentException; reaching fail means it was
            // accepted.
            set.add((byte) -1);
            fail("negative key taken");
        } catch (IllegalArgumentException expected) {
        }

        BitSet64 part = new BitSet64();
        part.add((byte) 3);
        // Cell 70 was already removed, so {3, 127} less {3} leaves only {127}.
        BitSet64 rest = BitSet64.difference(set, part);
        assertEquals(1, rest.size());
        assertTrue(rest.contains((byte) 127));
        assertTrue(part.isSubsetOf(set));
        assertFalse(set.isSubsetOf(part));
    }

    @Test
    public void solverSubstitutesSubsetsReducesPairsAndRefusesContradictions() {
        // The cells {0,1,2} need 2 mines and the subset {0,1} needs 1, so the rest, {2}, needs 2 -
        // 1 = 1. That makes cell 2 a mine, while 0 and 1 stay undecided.
        SolveState subset = stateOnNineCells();
        subset.addConstraint(needing(2, new int[] {0, 1, 2}));
        subset.addConstraint(needing(1, new int[] {0, 1}));
        subset.solve();
        assertTrue(subset.knownValues.valueFor((byte) 2));
        assertFalse(subset.knownValues.containsInFirst((byte) 0));
        assertFalse(subset.knownValues.containsInFirst((byte) 1));

        // The cells {0,1,2} need 2 mines and {1,2,3} need 1. The shared pair {1,2} can hold at
        // most 1, so cell 0 must be a mine. That leaves exactly 1 in {1,2}, so cell 3 is safe and
        // cell 1 stays open.
        SolveState pair = stateOnNineCells();
        pair.addConstraint(needing(2, new int[] {0, 1, 2}));
        pair.addConstraint(needing(1, new int[] {1, 2, 3}));
        pair.solve();
        assertTrue(pair.knownValues.valueFor((byte) 0));
        assertFalse(pair.knownValues.valueFor((byte) 3));
        assertFalse(pair.knownValues.containsInFirst((byte) 1));

        // {0,1,2,3} needing 2 less {0,1} needing 1 leaves {2,3} needing 1, kept for later passes.
        SolveState reduced = stateOnNineCells();
        reduced.addConstraint(needing(2, new int[] {0, 1, 2, 3}));
        reduced.addConstraint(needing(1, new int[] {0, 1}));
        reduced.solve();
        // Declaring cell 2 safe lets the second solve use the kept {2,3} constraint needing 1,
        // which forces cell 3 to be a mine.
        reduced.declareKnown((byte) 2, false);
        reduced.solve();
        assertTrue(reduced.knownValues.valueFor((byte) 3));

        // Cell 5 is declared a mine first, so declaring it safe afterwards must throw.
        pair.declareKnown((byte) 5, true);
        try {
            pair.declareKnown((byte) 5, false);
            fail("contradiction taken");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void openingAMineLosesAndOpeningExactlyTheSafeCellsWins() {
        Board board = new SquareBoard(3, 3, false, false, new MidWeightHeuristic(), false);
        // Mines sit at the corner 0 and the centre 4. The loss is played on a copy, so the
        // original stays open for the win path.
        board.cellAt((byte) 0).trySetMine(true);
        board.cellAt((byte) 4).trySetMine(true);
        Board lost = board.copy();
        // openCell returns true even when the opened cell is a mine.
        assertTrue(lost.openCell((byte) 4));
        assertTrue(lost.isLost());
        assertFalse(lost.isWon());

        // These are the seven cells without mines; the board must not count as won until the last
        // of them is open.
        byte[] safe = {1, 2, 3, 5, 6, 7, 8};
        for (int i = 0; i < safe.length; i++) {
            assertFalse(board.isWon());
            assertTrue(board.openCell(safe[i]));
        }
        assertTrue(board.isWon());
        assertFalse(board.isLost());
        // Once the game is won, opening again returns false. The win flags both mines and leaves
        // safe cells unflagged.
        assertFalse(board.openCell((byte) 1));
        assertTrue(board.cellAt((byte) 0).isFlagged());
        assertTrue(board.cellAt((byte) 4).isFlagged());
        assertFalse(board.cellAt((byte) 1).isFlagged());
    }

    @Test
    public void neighboursStopAtEdgesWrapOnATorusAndOffsetOddHexRows() {
        MoveRule rule = new MidWeightHeuristic();
        Board flat = new SquareBoard(10, 10, false, false, rule, false);
        Board torus = new SquareBoard(10, 10, true, true, rule, false);
        // Square direction 2 steps left, 3 right.
        assertEquals(-1, flat.neighborInDirection((byte) 50, (byte) 2));
        assertEquals(51, flat.neighborInDirection((byte) 50, (byte) 3));
        assertEquals(59, torus.neighborInDirection((byte) 50, (byte) 2));
        assertEquals(50, torus.neighborInDirection((byte) 59, (byte) 3));

        // Rows of 10 and 9 cells; hex direction 2 steps left, 4 down to the left.
        Board hex = new HexBoard(10, 10, false, false, rule, false);
        // On the hex board, row 1 starts at index 10 and row 2 starts at 19. From 3 (row 0, column
        // 3), down-left reaches 12 (row 1, column 2). From 13 (row 1, column 3), it reaches 22
        // (row 2, column 3), so the odd rows are offset.
        assertEquals(-1, hex.neighborInDirection((byte) 0, (byte) 2));
        assertEquals(12, hex.neighborInDirection((byte) 3, (byte) 4));
        assertEquals(22, hex.neighborInDirection((byte) 13, (byte) 4));

        // The named directions step as the keys do: left, right, and down (to the right on hex).
        assertEquals(54, flat.neighborInDirection((byte) 55, flat.directionLeft()));
        assertEquals(56, flat.neighborInDirection((byte) 55, flat.directionRight()));
        assertEquals(65, flat.neighborInDirection((byte) 55, flat.directionDown()));
        assertEquals(2, hex.neighborInDirection((byte) 3, hex.directionLeft()));
        assertEquals(4, hex.neighborInDirection((byte) 3, hex.directionRight()));
        assertEquals(13, hex.neighborInDirection((byte) 3, hex.directionDown()));

        // A column step into the corner's row finds a cell only in column 0; odd rows are short.
        assertEquals(95, new HexColumnRule().advance(hex, (byte) 0, (byte) 10));
        assertEquals(-1, new HexColumnRule().advance(hex, (byte) 3, (byte) 10));
        // Five rows of 10 and four of 9 make 86 cells; the count reported is one more than that.
        assertEquals(87, new HexBoard(10, 9, false, false, rule, false).cellCount());
        assertEquals(106, new HexBoard(10, 9, true, true, rule, true).cellCount());
    }

    @Test
    public void minesAreBoundedByCellsAndDensityLevels() {
        Board board = new HexBoard(10, 10, false, false, new PlainMoveRule(), false);
        try {
            // A mine count equal to the cell count must be rejected with this exact message.
            new GameState(board, board.cellCount(), null);
            fail("as many mines as cells taken");
        } catch (IllegalArgumentException expected) {
            assertEquals("Too many mines.", expected.getMessage());
        }
        // Level 2 of 5 gives 22 mines. Level 5 lies past the last of the five levels and must
        // throw.
        assertEquals(22, new PlainMoveRule().mineCount(2, 5));
        try {
            new PlainMoveRule().mineCount(5, 5);
            fail("level past the last taken");
        } catch (RuntimeException expected) {
        }
    }
}
