/**
 * A set of unknown cell indices with the number of mines among them. apply drops variables the
 * solver already knows, decrementing remaining for each known mine, and returns 0 for no change, 1
 * for a reduced set, or 2 once every remaining variable has been declared a mine or all safe.
 * equals and hashCode use variables and remaining, and the hash is cached, so cachedHash must be
 * cleared after either changes.
 */
abstract class Constraint {
    public final int apply(SolveState solver) {
        int result = 0;

        for (BitIterator iter = variables.iterator(); iter.moveNext(); ) {
            byte variable = iter.current;
            if (solver.knownValues.containsInFirst(variable)) {
                boolean value = solver.knownValues.valueFor(variable);
                if (value) {
                    remaining--;
                }
                iter.domain.remove(iter.current);
                result = 1;
            }
        }
        // For example, variables {3,5,7} with remaining 1 and 5 known as a mine: remaining drops
        // to 0, so 3 and 7 are declared safe. An empty set also falls through and returns 2.
        if (variables.size() != 0
            && remaining != 0
            && remaining != variables.size()) {
            return result;
        }
        for (BitIterator iter1 = variables.iterator(); iter1.moveNext();) {
            solver.declareKnown(iter1.current, remaining != 0);
        }
        result = 2;
        return result;
    }

    public int hashCode() {
        if (cachedHash == null) {
            int hash = variables.hashCode();
            hash = hash ^ remaining;
            cachedHash = new Integer(hash);
        }
        return cachedHash.intValue();
    }

    public boolean equals(Object other) {
        if (other instanceof Constraint) {
            Constraint otherConstraint = (Constraint) other;
            return (variables.sameAs(otherConstraint.variables))
                && (remaining == otherConstraint.remaining);
        }
        return false;
    }

    public Constraint(String name) {
    }

    BitSet64 variables = new BitSet64();

    int remaining = -1;

    Integer cachedHash = null;
}
