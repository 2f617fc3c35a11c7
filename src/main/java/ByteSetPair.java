/**
 * Maps byte keys to booleans with two bit sets: first marks which keys exist and second holds
 * their values. valueFor throws for keys missing from first.
 */
final class ByteSetPair {
    BitSet64 first;
    BitSet64 second;

    public ByteSetPair() {
        first = new BitSet64();
        second = new BitSet64();
    }

    public final boolean containsInFirst(byte key) {
        return first.contains(key);
    }

    public final boolean valueFor(byte key) {
        if (!containsInFirst(key)) {
            throw new IllegalArgumentException("Key not in map.");
        }
        return second.contains(key);
    }

    public final int hashCode() {
        return first.hashCode() ^ second.hashCode();
    }
}
