/*
 * Checks the setup form through the emulator host. It covers the form's four choice groups and how
 * the Neighborhood list is swapped in place when the board type changes. It also checks how
 * options are written to the record store on Exit or destroyApp and shown again at the next start,
 * and how applyOption maps dotted keys onto the groups. The saved helper reads each record as a
 * key string followed by a value string. This lets the tests compare the stored options with the
 * form's choices.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SetupFormTest extends HeadlessMidlet {

    private static String entries(GameSetupForm form, int index) {
        ChoiceGroup group = (ChoiceGroup) form.get(index);
        StringBuffer text = new StringBuffer();
        for (int j = 0; j < group.size(); j++) {
            // Entries are joined by single spaces, with no leading space before the first.
            text.append(j == 0 ? "" : " ").append(group.getString(j));
        }
        return text.toString();
    }

    private static String selected(GameSetupForm form, int index) {
        ChoiceGroup group = (ChoiceGroup) form.get(index);
        return group.getString(group.getSelectedIndex());
    }

    private static Hashtable saved() throws Exception {
        // The store is opened without creating it, so it must already exist. Each record holds two
        // UTF strings, key then value, and a later record with the same key overwrites the earlier
        // one in the table.
        RecordStore store = RecordStore.openRecordStore(STORE, false);
        Hashtable options = new Hashtable();
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
            options.put(in.readUTF(), in.readUTF());
        }
        store.closeRecordStore();
        return options;
    }

    @Test
    public void startShowsTheGroupsAndSwapsTheNeighborhoodListWithTheBoardType() throws Exception {
        GameSetupForm form = form(freshStart());
        assertEquals(4, form.size());
        String[] labels = {"How Many Mines", "Board Type", "Neighborhood", "Configuration"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], form.get(i).getLabel());
        }
        // The default hex board "6" lists these neighbourhoods and selects "6".
        assertEquals("3 6 6/3 9 12", entries(form, 2));
        assertEquals("6", selected(form, 2));
        assertEquals("Deterministic Torus Row/Col Sums Full Plan", entries(form, 3));

        // Choosing square board "8" replaces the list at the same position: the form keeps 4
        // groups and group 2 still has the Neighborhood label.
        choose(form, 1, "8", true);
        assertEquals(4, form.size());
        assertEquals("Neighborhood", form.get(2).getLabel());
        assertEquals("4 8 8/4 12 16", entries(form, 2));
    }

    @Test
    public void optionsAreSavedOnExitAndShownAtTheNextStart() throws Exception {
        MicroSweeper midlet = freshStart();
        GameSetupForm form = form(midlet);
        choose(form, 0, "Many", true);
        choose(form, 1, "8", true);
        choose(form, 2, "12", true);
        choose(form, 3, "Deterministic", false);
        choose(form, 3, "Torus", true);
        act(form, "Exit");

        Hashtable options = saved();
        // The difficulty is saved in lower case. Each board type keeps its own neighbourhood under
        // "board." plus its name, so "6" survives while "8" is in use. Configuration keys are
        // lower case with spaces turned to underscores.
        assertEquals("many", options.get("difficulty"));
        assertEquals("8", options.get("board"));
        assertEquals("12", options.get("board.8"));
        assertEquals("6", options.get("board.6"));
        assertEquals("false", options.get("config.deterministic"));
        assertEquals("true", options.get("config.torus"));
        assertEquals("false", options.get("config.row/col_sums"));

        RecordStore store = RecordStore.openRecordStore(STORE, false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // An extra record with a key the form does not use, to show the next start ignores it.
        out.writeUTF("score.best");
        out.writeUTF("1");
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();

        MicroSweeper next = start();
        GameSetupForm again = form(next);
        assertEquals("Many", selected(again, 0));
        assertEquals("8", selected(again, 1));
        assertEquals("4 8 8/4 12 16", entries(again, 2));
        assertEquals("12", selected(again, 2));
        assertNull(again.createDeterministicSolver());
        assertTrue(again.isTorus());
        assertFalse(again.isRowColSums());

        choose(again, 0, "Few", true);
        // destroyApp saves the options too, not only the Exit command.
        next.destroyApp(true);
        assertEquals("few", saved().get("difficulty"));
    }

    @Test
    public void applyOptionFollowsDottedKeysAndIgnoresUnknownOnes() throws Exception {
        GameSetupForm form = form(freshStart());
        form.applyOption(new SavedGame("config.torus", "true"));
        // Only the value "true" turns an option on, so "yes" leaves Full Plan off.
        form.applyOption(new SavedGame("config.full_plan", "yes"));
        assertTrue(form.isTorus());
        assertFalse(form.isFullPlan());

        // The saved neighbourhood for board 8 is kept but not shown while board 6 is selected. The
        // keys board.7 and speed match nothing and change nothing.
        form.applyOption(new SavedGame("board.8", "16"));
        form.applyOption(new SavedGame("board.7", "3"));
        form.applyOption(new SavedGame("speed", "fast"));
        assertEquals("6", selected(form, 1));
        assertEquals("6", selected(form, 2));
        // Switching the board to 8 brings up its stored neighbourhood, 16, and the form keeps 4
        // groups.
        form.applyOption(new SavedGame("board", "8"));
        assertEquals("16", selected(form, 2));
        assertEquals(4, form.size());
    }
}
