/**
 * Neighborhood choice labelled "3" that builds a SingleStepMoveRule when selected.
 */
final class Neighborhood3Option extends TilingOption {
   Neighborhood3Option(GameSetupForm form) {
      super(form);
   }

   public final String label() {
      return "3";
   }

   public final MoveRule createRules() {
      return new SingleStepMoveRule();
   }
}
