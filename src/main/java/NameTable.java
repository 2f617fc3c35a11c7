/*
 * Keeps a static list to which register appends a new NamedEntry for every name passed in,
 * duplicates included.
 */
import java.util.Vector;

public abstract class NameTable {
    private static Vector names;

    static {
        new NameTableDefaults();
    }

    static NameTable register(String name) {
        NameTable table = new NamedEntry(name);
        names.addElement(table);
        return table;
    }

    static {
        names = new Vector();
    }
}
