/**
 * Neighborhood choice labelled "9" that builds a WideMoveRule when selected.
 */
final class Neighborhood9Option extends TilingOption {
   Neighborhood9Option(GameSetupForm form) {
      super(form);
   }

   public final String label() {
      return "9";
   }

   public final MoveRule createRules() {
      return new WideMoveRule();
   }
}
