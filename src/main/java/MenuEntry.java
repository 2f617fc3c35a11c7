import java.util.Vector;

/**
 * Holds a setup form, a label and a list of items; apply passes all three with a group to
 * GameSetupForm.collectOptionInto.
 */
public class MenuEntry {
    final String name;
    final Vector entries;
    final GameSetupForm owner;

    MenuEntry(GameSetupForm form, String label, Vector items) {
        owner = form;
        name = label;
        entries = items;
    }

    public void apply(OptionGroup group) {
        GameSetupForm.collectOptionInto(owner, name, group, entries);
    }
}
