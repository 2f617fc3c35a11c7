/*
 * Runs the app: shows the setup form, starts and resumes games, and keeps the form's options in a
 * record store between runs. The constructor loads each stored key and value pair into the form.
 * saveRecords rewrites the store from the form's current options on quit and on destroy. The game
 * screen calls startNewGame, resumeGame, showMenu and setActiveGame, which switch the display
 * between the form and a GameCanvas while activeGame holds the game to return to.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class MicroSweeper extends MIDlet {
    
    /**
     * Set by setActiveGame, cleared by showMenu and startNewGame.
     */
    private GameCanvas activeGame;

    private final GameSetupForm menu;

    public MicroSweeper() {
        activeGame = null;

        menu = new GameSetupForm(this);
        Display.getDisplay(this).setCurrent(menu);

        loadRecords();
    }

    /**
     * Opens the store, creating it if missing, or prints the error and returns null so that
     * loading or saving is skipped.
     */
    private static RecordStore openStore() {
        try {
            return RecordStore.openRecordStore("MicroSweeperStore", true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            return null;
        } catch (SecurityException e) {
            System.out.println(e);
            return null;
        }
    }

    private void loadRecords() {
        RecordStore store = openStore();
        if (store == null)
            return;
        try {
            // Each record holds two UTF strings, key and then value, in the order saveRecords
            // writes them.
            RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int record = enumeration.nextRecordId();
                // A record that fails to read is skipped, and the loop goes on with the next one.
                try {
                    byte[] values = store.getRecord(record);
                    ByteArrayInputStream stream = new ByteArrayInputStream(values);
                    DataInputStream reader = new DataInputStream(stream);
                    String key = reader.readUTF();
                    String value = reader.readUTF();
                    menu.applyOption(new SavedGame(key, value));
                } catch (IOException e) {
                }
            }
            enumeration.destroy();
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    private void saveRecords() {
        try {
            // Deletes the whole store so saving starts empty; a failure, such as no store existing
            // yet, is ignored.
            RecordStore.deleteRecordStore("MicroSweeperStore");
        } catch (RecordStoreException e) {
        }

        // Each element of this list is cast to SavedGame when written below.
        Vector options = menu.collectOptions();

        RecordStore store = openStore();
        if (store == null)
            return;
        // Clears any records still present after the delete attempt failed.
        try {
            RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                store.deleteRecord(enumeration.nextRecordId());
            }
            enumeration.destroy();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        // One record per option; a failure on one option is printed and the rest are still
        // written.
        for (int i = 0; i < options.size(); i++) {
            SavedGame option = (SavedGame) options.elementAt(i);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(stream);
                writer.writeUTF(option.key);
                writer.writeUTF(option.value);
                writer.close();
                byte[] values = stream.toByteArray();
                store.addRecord(values, 0, values.length);
            } catch (RecordStoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Options are saved whenever the platform destroys the app, not only through quit.
        saveRecords();
    }

    public final void quit() {
        saveRecords();
        notifyDestroyed();
    }

    public final void resumeGame() {
        // With no kept game a message is printed and the display stays as it is.
        if (activeGame == null) {
            System.out.println("activeGame should be != null");
            return;
        }
        Display.getDisplay(this).setCurrent(activeGame);
    }

    public final void startNewGame() {
        // The board is always 10 by 10, and the single torus choice sets wrapping on both axes.
        Board board = menu.createBoard(10, 10,
                                       menu.isTorus(), menu.isTorus(),
                                       menu.selectedNeighborhood(), menu.isRowColSums());
        GameState state = new GameState(board, menu.countMines(), menu.createDeterministicSolver());
        // An earlier game is refreshed and dropped; the new canvas is not stored here.
        if (activeGame != null) {
            activeGame.refresh();
            activeGame = null;
        }
        Display.getDisplay(this).setCurrent(new GameCanvas(this, state, menu.isFullPlan()));
    }

    public final void showMenu() {
        // Forgetting the game goes with hiding the continue choice, so the form never offers a
        // game that is gone.
        activeGame = null;
        menu.setContinueShown(false);
        Display.getDisplay(this).setCurrent(menu);
    }

    public final void restartGame() {
        startNewGame();
    }

    public final void setActiveGame(GameCanvas game) {
        // Keeps the game so resumeGame can return to it, then shows the form with the continue
        // choice turned on.
        activeGame = game;
        menu.setContinueShown(true);
        Display.getDisplay(this).setCurrent(menu);
    }
}
