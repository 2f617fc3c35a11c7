/**
 * Neighborhood choice "8"; the only choice here that is preselected.
 */
final class Neighborhood8Option extends TilingOption {
    Neighborhood8Option(GameSetupForm form) { super(form); }
    public final String label() { return "8"; }
    public final MoveRule createRules() { return new MidWeightHeuristic(); }
    public final boolean isDefault() { return true; }
}
