import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

/**
 * Runs the MIDlet in MicroEmulator's headless host and acts on it as the host does: through the
 * form's and canvas's own commands, keys and pointer.
 */
abstract class HeadlessMidlet {
    /**
     * This is the same record store the MIDlet keeps its options in.
     */
    static final String STORE = "MicroSweeperStore";
    private static boolean hostStarted;
    private static MicroSweeper started;

    @BeforeClass
    public static synchronized void startHost() {
        if (!hostStarted) {
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "MicroSweeper"});
            hostStarted = true;
        }
    }

    /** A new start of the MIDlet, as the host makes it after Exit; its form is then shown. */
    static MicroSweeper start() throws Exception {
        // Inputs are bound to the newest start, so a test drives only the MIDlet it started last.
        started = new MicroSweeper();
        current(started, GameSetupForm.class);
        return started;
    }

    /** A start with no saved options. */
    static MicroSweeper freshStart() throws Exception {
        // Opens the store, creating it when absent, and deletes every record so that defaults
        // apply.
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            store.deleteRecord(records.nextRecordId());
        }
        store.closeRecordStore();
        return start();
    }

    /**
     * Runs an input on the host's event thread, where the host delivers keys, pointer and
     * commands, so that its repaints queue as the host's own do. The thread is bound to the
     * MIDlet's context, as the host binds the threads of a MIDlet it starts.
     */
    static void onHost(Runnable input) throws Exception {
        // The lambda cannot assign locals, so the failure and the completion are handed back
        // through the array and the latch.
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        final MIDletContext context = MIDletBridge.getMIDletContext(started);
        Display.getDisplay(started).callSerially(() -> {
            try {
                MIDletBridge.setThreadMIDletContext(context);
                input.run();
            } catch (Throwable thrown) {
                failure[0] = thrown;
            }
            // Always reached, because every Throwable is caught, so the waiting thread wakes
            // unless the host never runs the input.
            done.countDown();
        });
        // Waits at most 20 seconds.
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("host did not run the input");
        }
        // Errors, including assertion failures, are rethrown unchanged. Anything else is wrapped
        // as a RuntimeException.
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        } else if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }

    static Displayable shownAfter(MicroSweeper midlet, Displayable before, Class type)
            throws InterruptedException {
        // Polls up to 400 times, 25 ms apart, which is about 10 seconds.
        for (int i = 0; i < 400; i++) {
            Displayable shown = Display.getDisplay(midlet).getCurrent();
            // Only a screen other than `before` counts, so a wait after an action needs a change
            // of screen.
            if (type.isInstance(shown) && shown != before) {
                return shown;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no new " + type.getName() + " shown");
    }

    static Displayable current(MicroSweeper midlet, Class type) throws InterruptedException {
        // With no `before`, the screen already shown counts.
        return shownAfter(midlet, null, type);
    }

    static GameSetupForm form(MicroSweeper midlet) throws InterruptedException {
        return (GameSetupForm) current(midlet, GameSetupForm.class);
    }

    /** Picks an entry of the form's index-th group as a user does, then tells the form. */
    static void choose(GameSetupForm form, int index, String label, boolean on) throws Exception {
        ChoiceGroup group = (ChoiceGroup) form.get(index);
        for (int j = 0; j < group.size(); j++) {
            if (group.getString(j).equals(label)) {
                final int entry = j;
                onHost(() -> {
                    // A selection set in code does not notify the form's listener, so the form is
                    // told as a user change would tell it.
                    group.setSelectedIndex(entry, on);
                    form.itemStateChanged(group);
                });
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    static Command command(Displayable shown, String label) throws Exception {
        // getCommands is not public on Displayable, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(shown);
        for (int i = 0; i < all.size(); i++) {
            Command command = (Command) all.elementAt(i);
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        // Returns null when no command has the label. act turns that into a failure.
        return null;
    }

    static void act(Displayable shown, String label) throws Exception {
        Command command = command(shown, label);
        if (command == null) {
            throw new AssertionError("no command " + label);
        }
        onHost(() -> ((CommandListener) shown).commandAction(command, shown));
    }

    static GameCanvas playNew(MicroSweeper midlet) throws Exception {
        // The screen shown before the action is noted, so the wait returns only the canvas shown
        // after it.
        Displayable before = Display.getDisplay(midlet).getCurrent();
        act(form(midlet), "Play new");
        return (GameCanvas) shownAfter(midlet, before, GameCanvas.class);
    }

    static void key(GameCanvas canvas, int gameAction) throws Exception {
        onHost(() -> canvas.keyPressed(canvas.getKeyCode(gameAction)));
    }

    /** Waits, bounded, for a solve started by FIRE or Full Plan to end. */
    static void settle(GameCanvas canvas) throws InterruptedException {
        // Joins each running SolveThread for up to 30 seconds, then requires the canvas to be
        // idle.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SolveThread) {
                thread.join(30000);
                if (thread.isAlive()) {
                    throw new AssertionError("solving did not end");
                }
            }
        }
        if (GameCanvas.isBusy(canvas)) {
            throw new AssertionError("still busy");
        }
    }

    static void fire(GameCanvas canvas) throws Exception {
        key(canvas, Canvas.FIRE);
        settle(canvas);
    }

    static Board board(GameCanvas canvas) {
        return GameCanvas.getBoard(canvas);
    }

    static int mines(Board board) {
        int count = 0;
        for (byte i = 0; i < board.cellCount(); i++) {
            if (board.cellAt(i).isMine()) {
                count++;
            }
        }
        return count;
    }

    /** The centre of the cell's box on the canvas, found by the board's own paint pass. */
    static int[] centreOf(final GameCanvas canvas, final Cell cell) {
        final int[] at = new int[2];
        // The board's own paint pass lays out the cells. Only the target's box is kept, and flush
        // does nothing.
        class Locator extends CellPainterBase implements Painter {
            Locator() {
                super(canvas);
            }

            protected void drawCellBox(Cell drawn, int x, int y, int width, int height) {
                if (drawn == cell) {
                    // The centre uses integer halves, so x 10 with width 15 gives 17.
                    at[0] = x + width / 2;
                    at[1] = y + height / 2;
                }
            }

            public void flush() {
            }
        }
        board(canvas).paint(new Locator());
        return at;
    }

    /** A short tap: selects the cell, or opens it when it is already selected. */
    static void tap(GameCanvas canvas, Cell cell) throws Exception {
        int[] at = centreOf(canvas, cell);
        onHost(() -> canvas.pointerPressed(at[0], at[1]));
        onHost(() -> canvas.pointerReleased(at[0], at[1]));
    }

    /** Selects the cell with the pointer, then opens it with FIRE. */
    static void open(GameCanvas canvas, Cell cell) throws Exception {
        // Tapping an already selected cell would open it, so the tap happens only when the cursor
        // is elsewhere.
        if (GameCanvas.getCursor(canvas) != cell.value) {
            tap(canvas, cell);
        }
        fire(canvas);
    }
}
