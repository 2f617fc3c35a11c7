import java.util.Enumeration;

final class BitEnumeration implements Enumeration {
    /**
     * Advances the cursor, so call it exactly once before each nextElement; a second call skips an
     * element.
     */
    public final boolean hasMoreElements() {
        return cursor.moveNext();
    }

    public final Object nextElement() {
        return new Literal(board, cursor.current);
    }

    BitEnumeration(BitSet64 bitset) {
        this.board = bitset;
        this.cursor = new BitIterator(this.board);
    }

    private final BitSet64 board;

    private BitIterator cursor;
}
