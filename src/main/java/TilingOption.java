/**
 * A selectable neighborhood: a label, a fresh rule object per call, and not preselected unless
 * overridden.
 */
abstract class TilingOption {
    private TilingOption(GameSetupForm form, byte unused) { }
    public abstract String label();
    public abstract MoveRule createRules();
    public boolean isDefault() { return false; }
    TilingOption(GameSetupForm form) { this(form, (byte) 0); }
}
