/**
 * The entry type that NameTable.register creates and stores for each name; the name itself is not
 * kept.
 */
final class NamedEntry extends NameTable {
    public NamedEntry(String name) {
    }
}
