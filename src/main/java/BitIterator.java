/**
 * Steps through a BitSet64's member indices in ascending order; after moveNext returns true,
 * current holds the member found.
 */
public final class BitIterator {
    public final boolean moveNext() {
        for (;;) {
            // The check comes before the increment, so the byte current never wraps past 127.
            if (current >= 127) {
                return false;
            }
            current++;
            if (domain.contains(current)) {
                return true;
            }
        }
    }

    BitIterator(BitSet64 bitset) {
        this(bitset, (byte) 0);
    }

    private BitIterator(BitSet64 bitset, byte start) {
        this.domain = bitset;
        this.current = -1;
    }

    final BitSet64 domain;

    byte current;
}
