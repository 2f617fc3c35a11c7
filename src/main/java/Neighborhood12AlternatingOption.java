/**
 * Neighborhood choice labelled "12" that returns a new AlternatingMoveRule on each createRules
 * call.
 */
final class Neighborhood12AlternatingOption extends TilingOption {
    Neighborhood12AlternatingOption(GameSetupForm form) { super(form); }
    public final String label() { return "12"; }
    public final MoveRule createRules() { return new AlternatingMoveRule(); }
}
