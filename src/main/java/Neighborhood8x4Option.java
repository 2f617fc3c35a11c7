/**
 * Neighborhood choice labelled "8/4" that returns a new ThresholdHeuristic on each call.
 */
final class Neighborhood8x4Option extends TilingOption {
    Neighborhood8x4Option(GameSetupForm form) { super(form); }
    public final String label() { return "8/4"; }
    public final MoveRule createRules() { return new ThresholdHeuristic(); }
}
