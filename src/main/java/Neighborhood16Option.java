/**
 * Neighborhood choice labelled "16" that returns a new DefaultHeuristic on each call.
 */
final class Neighborhood16Option extends TilingOption {
    Neighborhood16Option(GameSetupForm form) { super(form); }
    public final String label() { return "16"; }
    public final MoveRule createRules() { return new DefaultHeuristic(); }
}
