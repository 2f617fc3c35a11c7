/*
 * Deduces which cells are mines from the counts on opened cells. Every cell starts undecided.
 * processCell records an opened cell as known and adds its constraint, and declareKnown moves a
 * variable from undecided into knownValues. solve applies each constraint in turn, then subtracts
 * constraints whose variables contain another's, then compares overlapping pairs, and stops once a
 * full round changes nothing.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class SolveState {
    /**
     * Maps each constraint to itself, so equal constraints with the same variables and remaining
     * collapse into one entry.
     */
    final Hashtable constraints;

    /**
     * first holds every known variable; second holds the ones known to be mines.
     */
    final ByteSetPair knownValues;

    final BitSet64 undecided;

    final BitSet64 pending;

    final Board board;

    final void addConstraint(Constraint constraint) {
        constraints.put(constraint, constraint);
    }

    /**
     * For status 2 the resolved constraint is dropped, for 1 it is re-inserted under its new hash,
     * and for 0 it is left alone; the result is true for any change.
     */
    private boolean handleStatus(int status, Constraint constraint) {
        if (status == 2) {
            constraints.remove(constraint);
            return true;
        } else if (status == 1) {
            // Removal has to come before clearing cachedHash, because the table finds the entry by
            // its old hash.
            constraints.remove(constraint);
            constraint.cachedHash = null;
            addConstraint(constraint);
        }

        if (status == 0) {
            return false;
        }
        return true;
    }

    /**
     * Subtracts from's variables and mine count from target, where from's variables are a subset
     * of target's. For identical sets target is redundant and stays removed; otherwise the reduced
     * target is applied and then re-inserted or dropped. For example, target {1,2,3} with 2 mines
     * minus from {1,2} with 1 leaves {3} with 1, so 3 is declared a mine.
     */
    private boolean substitute(Constraint from, Constraint target) {
        // Target is removed while its cached hash still matches, because its contents are about to
        // change.
        constraints.remove(target);

        int status = 2;
        if (!target.variables.sameAs(from.variables)) {
            BitSet64 bitset = target.variables;
            BitSet64 other = from.variables;
            bitset.lowBits = bitset.lowBits & ~other.lowBits;
            bitset.highBits = bitset.highBits & ~other.highBits;

            target.remaining -= from.remaining;
            // target was reduced even where apply leaves it unchanged, so it counts as changed.
            status = Math.max(1, target.apply(this));
        }

        if (status < 2) {
            return handleStatus(status, target);
        }
        return (status == 2);
    }

    /**
     * For each ordered pair of distinct overlapping constraints: if the first's mine count exceeds
     * the second's by exactly the number of variables only the first has, then all of those are
     * mines and all variables only the second has are safe. The result is true if this rule
     * matched at least once.
     */
    private boolean reducePairs() {
        boolean progress = false;

        if (constraints.size() > 0) {
            for (Enumeration iter1 = constraints.keys(); iter1.hasMoreElements();) {
                Constraint constraint1 = (Constraint) iter1.nextElement();
                BitSet64 vars1 = constraint1.variables;

                for (Enumeration iter2 = constraints.keys(); iter2.hasMoreElements();) {
                    Constraint constraint2 = (Constraint) iter2.nextElement();
                    BitSet64 vars2 = constraint2.variables;

                    if (constraint2 == constraint1) {
                        /* continue */
                    } else if ((vars2.lowBits & vars1.lowBits) != 0L
                               || (vars2.highBits & vars1.highBits) != 0L) {
                        BitSet64 common = new BitSet64(vars1);
                        common.lowBits = common.lowBits & vars2.lowBits;
                        common.highBits = common.highBits & vars2.highBits;
                        BitSet64 unique1 = BitSet64.difference(vars1, common);
                        BitSet64 unique2 = BitSet64.difference(vars2, common);
                        int remainingDifference = constraint1.remaining - constraint2.remaining;
                        // For example, {1,2,3} with 2 mines against {2,3,4} with 1: the shared
                        // {2,3} can hold at most 1, so 1 is a mine and 4 is safe.
                        if (remainingDifference == unique1.size()) {
                            for (Enumeration iter3 = unique1.elements(); iter3.hasMoreElements();) {
                                Literal literal = (Literal) iter3.nextElement();
                                byte value = literal.variable;
                                declareKnown(value, true);
                            }
                            for (Enumeration iter4 = unique2.elements(); iter4.hasMoreElements();) {
                                Literal literal = (Literal) iter4.nextElement();
                                byte value = literal.variable;
                                declareKnown(value, false);
                            }
                            progress = true;
                        }
                    }
                }
            }
        }
        return progress;
    }

    /**
     * Substitution runs only after a round of apply calls changes nothing, and reducePairs is
     * called only when substitution made no progress.
     */
    final void solve() {
        for (;;) {
            boolean pass = false;
            for (Enumeration iter = constraints.keys(); iter.hasMoreElements();) {
                Constraint constraint = (Constraint) iter.nextElement();
                int status = constraint.apply(this);
                if (handleStatus(status, constraint)) {
                    pass = true;
                }
            }
            if (!pass) {
                boolean progress = false;

                // The index loops walk a fixed snapshot, because substitute removes table entries
                // and adds them back.
                Vector list = new Vector();
                for (Enumeration iter = constraints.keys(); iter.hasMoreElements(); ) {
                    list.addElement(iter.nextElement());
                }

                int i;
                int j;
                for (i = 0; i < list.size(); i++) {
                    Constraint constraint1 = (Constraint) list.elementAt(i);
                    BitSet64 set1 = constraint1.variables;
                    for (j = i + 1; j < list.size(); j++) {
                        Constraint constraint2 = (Constraint) list.elementAt(j);
                        BitSet64 set2 = constraint2.variables;
                        // Each pair is checked once; for equal sets this branch runs first, so
                        // constraint1 is dropped.
                        if (set2.isSubsetOf(set1)) {
                            boolean subst = substitute(constraint2, constraint1);
                            progress = progress || subst;
                        } else if (set1.isSubsetOf(set2)) {
                            boolean subst = substitute(constraint1, constraint2);
                            progress = progress || subst;
                        }
                    }
                }
                if (progress || reducePairs()) {
                    /* Continue */
                } else {
                    break;
                }
            }
        }
    }

    /**
     * An undecided variable becomes known with the given value and is marked pending. An already
     * known variable must match its stored value, and any other index throws.
     */
    final void declareKnown(byte variable, boolean value) {
        if (undecided.contains(variable)) {
            undecided.remove(variable);
            if (!knownValues.containsInFirst(variable)) {
                knownValues.first.add(variable);
                if (value) {
                    knownValues.second.add(variable);
                } else {
                    knownValues.second.remove(variable);
                }
            }
            pending.add(variable);
        } else if (knownValues.containsInFirst(variable)) {
            boolean existing = knownValues.valueFor(variable);
            if (existing != value)
                throw new RuntimeException("Inconsistent known assignment on f" + variable + ".");
        } else {
            throw new RuntimeException("Declaring known on alien variable f" + variable + ".");
        }
    }

    /**
     * If the board opens the cell, the cell is recorded as safe, or as a mine when the board is
     * then lost, and its constraint is added.
     */
    void processCell(byte cell) {
        if (board.openCell(cell)) {
            if (!board.isLost()) {
                declareKnown(cell, false);
            } else {
                declareKnown(cell, true);
            }
            Constraint constraint = board.cellAt(cell).toConstraint();
            if (constraint != null) {
                addConstraint(constraint);
            }
        }
    }

    SolveState(Board cells) {
        this.constraints = new Hashtable();
        this.knownValues = new ByteSetPair();
        this.undecided = new BitSet64();
        this.pending = new BitSet64();
        this.board = cells;

        // Every cell the board visits is added to undecided.
        cells.forEachCell(new AssignmentListener(this));
    }
}
