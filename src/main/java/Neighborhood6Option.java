/**
 * Neighborhood choice labelled "6" that builds a PlainMoveRule and reports itself as default, so
 * its group preselects it.
 */
final class Neighborhood6Option extends TilingOption {
   Neighborhood6Option(GameSetupForm form) {
      super(form);
   }

   public final String label() {
      return "6";
   }

   public final MoveRule createRules() {
      return new PlainMoveRule();
   }

   public final boolean isDefault() {
      return true;
   }
}
