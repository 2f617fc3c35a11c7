/**
 * Neighborhood choice labelled "4" that returns a new LowWeightHeuristic on each call.
 */
final class Neighborhood4Option extends TilingOption {
    Neighborhood4Option(GameSetupForm form) { super(form); }
    public final String label() { return "4"; }
    public final MoveRule createRules() { return new LowWeightHeuristic(); }
}
