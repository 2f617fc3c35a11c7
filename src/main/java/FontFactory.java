import javax.microedition.lcdui.Font;

final class FontFactory {
    /**
     * Signed delta of bestFont; only its absolute value is compared.
     */
    private int bestDelta = 0;
    Font bestFont = null;
    private final int baseline;

    void selectFont(int face, int style, int size) 
    {
        Font f = Font.getFont(face, style, size);

        // Prefer the font whose baseline is closest to the reference baseline.
        int b = f.getBaselinePosition();

        int delta = b - baseline;
        if (delta > 0) {
            // Example: reference 10 and baseline 12 give 10, so a baseline of 7 (delta -3) wins.
            delta *= 5;  // Tall fonts are discouraged.
        }

        // The first font is always taken, and ties keep the earlier font.
        if (bestFont == null || Math.abs(delta) < Math.abs(bestDelta)) {
            bestFont = f;
            bestDelta = delta;
        }
    }

    public FontFactory(GameCanvas game, int baseline) {
        this.baseline = baseline;
    }
}
