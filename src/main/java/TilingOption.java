/**
 * A selectable neighborhood: a label, a fresh rule object per call, and wrapping off unless
 * overridden.
 */
abstract class TilingOption {
    private TilingOption(GameSetupForm form, byte unused) { }
    public abstract String label();
    public abstract MoveRule createRules();
    public boolean isWrapping() { return false; }
    TilingOption(GameSetupForm form) { this(form, (byte) 0); }
}
