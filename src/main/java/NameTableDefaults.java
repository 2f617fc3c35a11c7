/**
 * Adds nothing to NameTable; NameTable's static initializer creates one instance of it.
 */
final class NameTableDefaults extends NameTable {
}
