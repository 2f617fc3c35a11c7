/**
 * Neighborhood choice labelled "12" that returns a new ConstantHeuristic on each call.
 */
final class Neighborhood12Option extends TilingOption {
    Neighborhood12Option(GameSetupForm form) { super(form); }
    public final String label() { return "12"; }
    public final MoveRule createRules() { return new ConstantHeuristic(); }
}
