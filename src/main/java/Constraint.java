abstract class Constraint {
    public final int apply(SolveState solver) {
        Constraint thisObj = this;
        int result = 0;

        for (BitIterator iter = thisObj.variables.iterator(); iter.moveNext(); ) {
            byte variable = iter.current;
            // Known variables are removed, and known-true ones use up remaining. Removing during
            // the scan works because the iterator rechecks membership.
            if (solver.knownValues.containsInFirst(variable)) {
                boolean value = solver.knownValues.valueFor(variable);
                if (value) {
                    thisObj.remaining--;
                }
                iter.domain.remove(iter.current);
                result = 1;
            }
        }
        // Undecided unless no variables are left, none are needed, or every one is needed.
        if (thisObj.variables.size() != 0
            && thisObj.remaining != 0
            && thisObj.remaining != thisObj.variables.size()) {
            return result;
        }
        for (BitIterator iter1 = thisObj.variables.iterator(); iter1.moveNext();) {
            // remaining 0 makes all false; otherwise all true, e.g. {a,b} needing 2.
            solver.declareKnown(iter1.current, thisObj.remaining != 0);
        }
        result = 2;
        return result;
    }

    public int hashCode() {
        Constraint thisObj = this;
        // Cached for Hashtable; clear cachedHash after changing variables or remaining.
        if (thisObj.cachedHash == null) {
            int hash = thisObj.variables.hashCode();
            hash = hash ^ (new Integer(thisObj.remaining)).hashCode();
            thisObj.cachedHash = new Integer(hash);
        }
        return thisObj.cachedHash.intValue();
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

    /**
     * Stays -1 until a subclass sets it.
     */
    int remaining = -1;

    Integer cachedHash = null;
}
