/*
 * Drives the whole MIDlet in the emulator host through the canvas's own keys, pointer and
 * commands, using the helpers it inherits from HeadlessMidlet. It checks several things: where the
 * first FIRE places mines, cursor movement, opening, flagging, winning and losing, parking a game
 * with Back, Restart, the Full Plan option, pointer taps and holds, and the torus, sums and
 * non-deterministic options. The private helpers recount mines and zero areas from the board's
 * geometry alone. This lets the tests check the game's numbers and flood opening against an
 * independent count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameCanvasTest extends HeadlessMidlet {

    /** Mines among the six hex neighbours, counted from the board's geometry. */
    private static int minesAround(Board board, byte index) {
        int count = 0;
        for (byte direction = 0; direction < 6; direction++) {
            // A negative index marks a direction with no neighbour beyond an edge, so it adds
            // nothing.
            byte next = board.neighborInDirection(index, direction);
            if (next >= 0 && board.cellAt(next).isMine()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Checks that every open safe cell with no mine around has its neighbours open, and returns
     * how many such cells there are.
     */
    private static int openZeros(Board board) {
        int zeros = 0;
        for (byte i = 0; i < board.cellCount(); i++) {
            Cell cell = board.cellAt(i);
            // Only open, safe, non-edge cells with no mine around are zeros; any of them with a
            // closed neighbour fails the test at once.
            if (cell instanceof EdgeCell || cell.isMine() || !cell.isOpen()
                || minesAround(board, i) > 0) {
                continue;
            }
            zeros++;
            for (byte direction = 0; direction < 6; direction++) {
                byte next = board.neighborInDirection(i, direction);
                assertTrue(next < 0 || board.cellAt(next).isOpen());
            }
        }
        return zeros;
    }

    /**
     * Returns the first unflagged mine in index order, or fails the test when none is left.
     */
    private static Cell closedMine(Board board) {
        for (byte i = 0; i < board.cellCount(); i++) {
            Cell cell = board.cellAt(i);
            if (cell.isMine() && !cell.isFlagged()) {
                return cell;
            }
        }
        throw new AssertionError("no mine");
    }

    /**
     * Returns the first cell that is closed, safe and unflagged, in index order; it fails the test
     * when none remains.
     */
    private static Cell closedSafeCell(Board board) {
        for (byte i = 0; i < board.cellCount(); i++) {
            Cell cell = board.cellAt(i);
            if (!cell.isOpen() && !cell.isMine() && !cell.isFlagged()) {
                return cell;
            }
        }
        throw new AssertionError("no closed safe cell");
    }

    @Test
    public void firstFirePlacesTheFormsMinesAwayFromTheStartCell() throws Exception {
        MicroSweeper midlet = freshStart();
        String[] boardTypes = {"6", "8"};
        // "Some" is level 2 of 5 on the default rules' 38 and 45 mine scales.
        int[] someMines = {22, 27};
        for (int t = 0; t < boardTypes.length; t++) {
            GameSetupForm form = form(midlet);
            choose(form, 1, boardTypes[t], true);
            assertEquals(someMines[t], form.countMines());
            GameCanvas canvas = playNew(midlet);
            Board board = board(canvas);
            // No mines exist before the first FIRE; they are placed only then, and never on the
            // cursor's start cell.
            assertEquals(0, mines(board));
            byte start = GameCanvas.getCursor(canvas);
            fire(canvas);
            assertEquals(form.countMines(), mines(board));
            assertFalse(board.cellAt(start).isMine());
            assertTrue(board.cellAt(start).isOpen());
            act(canvas, "Back");

            // A separate 10x10 board is built with the form's options. A game on it is started at
            // the centre cell with the deterministic solver, and BoardSolver must then report true
            // when solving a copy from that same cell.
            Board layout = form.createBoard(10, 10, form.isTorus(), form.isTorus(),
                                            form.selectedNeighborhood(), form.isRowColSums());
            Cell cell = layout.cellAt(layout.centerCell());
            new GameState(layout, form.countMines(), form.createDeterministicSolver()).start(cell);
            assertEquals(form.countMines(), mines(layout));
            assertTrue(new BoardSolver().solve(layout.copy(), cell));
        }
    }

    @Test
    public void playMovesOpensFlagsWinsAndLoses() throws Exception {
        MicroSweeper midlet = freshStart();
        // "Very Few" is picked in group 0 on the default hex board. The cursor starts at column 5,
        // row 5: RIGHT moves to (6,5), LEFT comes back, UP moves to (5,4) and DOWN returns.
        choose(form(midlet), 0, "Very Few", true);
        GameCanvas canvas = playNew(midlet);
        HexBoard board = (HexBoard) board(canvas);
        key(canvas, Canvas.RIGHT);
        assertEquals(HexBoard.indexOf(board, 6, 5), GameCanvas.getCursor(canvas));
        key(canvas, Canvas.LEFT);
        assertEquals(HexBoard.indexOf(board, 5, 5), GameCanvas.getCursor(canvas));
        key(canvas, Canvas.UP);
        assertEquals(HexBoard.indexOf(board, 5, 4), GameCanvas.getCursor(canvas));
        key(canvas, Canvas.DOWN);
        assertEquals(HexBoard.indexOf(board, 5, 5), GameCanvas.getCursor(canvas));

        fire(canvas);
        int zeros = openZeros(board);
        // The last cell shows the mines left as text. It starts at the number of mines on the
        // board and drops by one while a mine is flagged.
        Cell corner = board.cellAt((byte) (board.cellCount() - 1));
        int minesLeft = Integer.parseInt(corner.getText());
        assertEquals(mines(board), minesLeft);
        Cell mine = closedMine(board);
        tap(canvas, mine);
        act(canvas, "Flag");
        assertTrue(mine.isFlagged());
        assertEquals(minesLeft - 1, Integer.parseInt(corner.getText()));
        act(canvas, "Flag");
        assertFalse(mine.isFlagged());

        // Each remaining closed safe cell is opened in index order. Its text must be its
        // neighbouring mine count, or blank when that count is zero.
        for (byte i = 0; i < board.cellCount(); i++) {
            Cell cell = board.cellAt(i);
            if (cell instanceof EdgeCell || cell.isMine() || cell.isOpen()) {
                continue;
            }
            assertFalse(board.isWon());
            open(canvas, cell);
            int count = minesAround(board, i);
            // The win flags every mine, which blanks the numbers around them.
            boolean blank = count == 0 || board.isWon();
            assertEquals(blank ? "" : Integer.toString(count), cell.getText());
            // Zero cells are tallied only while play goes on, and the test needs at least one zero
            // seen over the whole game.
            zeros += board.isWon() ? 0 : openZeros(board);
        }
        assertTrue(zeros > 0);
        assertTrue(board.isWon());
        assertFalse(board.isLost());
        // Once the game is won, Restart is offered and Flag is withdrawn.
        assertNotNull(command(canvas, "Restart"));
        assertNull(command(canvas, "Flag"));

        // A second game on a new canvas is lost by opening a mine after the first FIRE has placed
        // them; Restart is offered after the loss too.
        act(canvas, "Back");
        canvas = playNew(midlet);
        fire(canvas);
        open(canvas, closedMine(board(canvas)));
        assertTrue(board(canvas).isLost());
        assertNotNull(command(canvas, "Restart"));
    }

    @Test
    public void backParksAnUnfinishedGameForContinue() throws Exception {
        MicroSweeper midlet = freshStart();
        GameCanvas canvas = playNew(midlet);
        // Back from a game still in play leaves Continue on the form, and Continue shows the very
        // same canvas again.
        fire(canvas);
        act(canvas, "Back");
        GameSetupForm form = form(midlet);
        assertNotNull(command(form, "Continue"));
        act(form, "Continue");
        assertSame(canvas, current(midlet, GameCanvas.class));

        open(canvas, closedMine(board(canvas)));
        act(canvas, "Back");
        // After a loss, Back takes Continue away.
        assertNull(command(form(midlet), "Continue"));
    }

    @Test
    public void restartShowsANewGame() throws Exception {
        MicroSweeper midlet = freshStart();
        GameCanvas canvas = playNew(midlet);
        fire(canvas);
        open(canvas, closedMine(board(canvas)));
        act(canvas, "Restart");
        // Restart shows a different canvas whose board is unfinished and has no mines yet, as
        // before a first FIRE.
        GameCanvas next = (GameCanvas) shownAfter(midlet, canvas, GameCanvas.class);
        assertFalse(board(next).isFinished());
        assertEquals(0, mines(board(next)));
    }

    @Test
    public void fullPlanPlacesTheMinesAtOnceAndOpensAroundZeros() throws Exception {
        MicroSweeper midlet = freshStart();
        GameSetupForm form = form(midlet);
        choose(form, 0, "Very Few", true);
        // With Full Plan on, playNew alone starts the solve, so settle waits for it before the
        // board is read.
        choose(form, 3, "Full Plan", true);
        GameCanvas canvas = playNew(midlet);
        settle(canvas);
        Board board = board(canvas);
        assertTrue(GameCanvas.getSolver(canvas).started);
        assertEquals(form.countMines(), mines(board));
        int closedZeros = 0;
        for (byte i = 0; i < board.cellCount(); i++) {
            Cell cell = board.cellAt(i);
            // A closed safe cell with no mines around would mean a zero left unopened; the plan
            // must leave none.
            if (!cell.isOpen() && !cell.isMine() && minesAround(board, i) == 0) {
                closedZeros++;
            }
        }
        assertEquals(0, closedZeros);
        assertTrue(openZeros(board) > 0);
    }

    @Test
    public void pointerSelectsFlagsOnHoldAndOpensOnASecondTap() throws Exception {
        MicroSweeper midlet = freshStart();
        GameCanvas canvas = playNew(midlet);
        Board board = board(canvas);
        Cell target = board.cellAt((byte) (board.centerCell() + 1));
        // The first tap only moves the cursor to the target cell. A second tap on the selected
        // cell opens it, and settle waits for any solve that the opening starts.
        tap(canvas, target);
        assertEquals(target.value, GameCanvas.getCursor(canvas));
        assertFalse(target.isOpen());
        tap(canvas, target);
        settle(canvas);
        assertTrue(target.isOpen());

        Cell held = closedSafeCell(board);
        int[] at = centreOf(canvas, held);
        // Holding the pointer for about a second before release selects the cell and flags it
        // without opening it.
        onHost(() -> canvas.pointerPressed(at[0], at[1]));
        Thread.sleep(1000);
        onHost(() -> canvas.pointerReleased(at[0], at[1]));
        assertEquals(held.value, GameCanvas.getCursor(canvas));
        assertTrue(held.isFlagged());
        assertFalse(held.isOpen());
    }

    @Test
    public void boardOptionsWrapTheCursorAddSumsAndSkipTheSolver() throws Exception {
        MicroSweeper midlet = freshStart();
        GameSetupForm form = form(midlet);
        choose(form, 1, "8", true);
        GameCanvas flat = playNew(midlet);
        // Six LEFT presses reach past the row's start. The flat board stops at column 0, cell 50,
        // while the torus wraps to 59 in the same row, and one RIGHT wraps back to 50.
        for (int i = 0; i < 6; i++) {
            key(flat, Canvas.LEFT);
        }
        assertEquals(50, GameCanvas.getCursor(flat));
        act(flat, "Back");

        choose(form, 3, "Torus", true);
        GameCanvas torus = playNew(midlet);
        for (int i = 0; i < 6; i++) {
            key(torus, Canvas.LEFT);
        }
        assertEquals(59, GameCanvas.getCursor(torus));
        key(torus, Canvas.RIGHT);
        assertEquals(50, GameCanvas.getCursor(torus));
        act(torus, "Back");

        // Torus stays checked as well, since the Configuration group allows several entries at
        // once.
        choose(form, 3, "Row/Col Sums", true);
        GameCanvas sums = playNew(midlet);
        fire(sums);
        Board board = board(sums);
        // Sums widen the board to 11 columns. The sum cells are the CellAction cells, 10 in the
        // top row and 10 down the side, 20 in all.
        int width = 11;
        int sumCells = 0;
        for (byte i = 0; i < board.cellCount(); i++) {
            if (!(board.cellAt(i) instanceof CellAction)) {
                continue;
            }
            sumCells++;
            int count = 0;
            for (int k = 1; k < width; k++) {
                // A top-row sum cell i counts its column below it: for example, i = 3 counts cells
                // 14, 25, and so on up to 113. Any other sum cell counts the 10 cells to its
                // right: i = 11 counts cells 12 to 21.
                int other = i < width ? k * width + i : i + k;
                count += board.cellAt((byte) other).isMine() ? 1 : 0;
            }
            assertEquals(count == 0 ? "" : Integer.toString(count), board.cellAt(i).getText());
        }
        assertEquals(20, sumCells);
        act(sums, "Back");

        // With Deterministic unchecked the form gives no solver, yet the first FIRE still places
        // the full mine count.
        choose(form, 3, "Deterministic", false);
        assertNull(form.createDeterministicSolver());
        GameCanvas guessing = playNew(midlet);
        fire(guessing);
        assertEquals(form.countMines(), mines(board(guessing)));
    }
}
