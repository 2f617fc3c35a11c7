/**
 * Holds one variable index; BitEnumeration creates one for each member of a set.
 */
public class Literal {
    public byte variable;

    private Literal(BitSet64 bitset, byte variable, byte offset) {
        this.variable = variable;
    }

    Literal(BitSet64 bitset, byte variable) {
        this(bitset, variable, (byte) 0);
    }

    public Literal() {
    }
}
