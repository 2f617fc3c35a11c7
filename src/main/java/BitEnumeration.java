/*
 * Adapts a BitIterator over a BitSet64 to Enumeration, yielding a new Literal for each member
 * index. hasMoreElements itself advances the cursor, so each call to it must be followed by
 * exactly one nextElement.
 */
import java.util.Enumeration;

final class BitEnumeration implements Enumeration {
    public final boolean hasMoreElements() {
        return cursor.moveNext();
    }

    public final Object nextElement() {
        return new Literal(set, cursor.current);
    }

    BitEnumeration(BitSet64 bitset) {
        this.set = bitset;
        this.cursor = new BitIterator(this.set);
    }

    private final BitSet64 set;

    private BitIterator cursor;
}
