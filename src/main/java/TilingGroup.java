/**
 * Neighborhood group offering five choices, all built with the same form, in the order 4, 8, 8/4,
 * 12 and 16.
 */
final class TilingGroup extends NeighborhoodGroup {
    TilingGroup(GameSetupForm form, String label) {
        super(form, label,
              new TilingOption[] {
                  new Neighborhood4Option(form),
                  new Neighborhood8Option(form),
                  new Neighborhood8x4Option(form),
                  new Neighborhood12Option(form),
                  new Neighborhood16Option(form),
              });
    }
}
