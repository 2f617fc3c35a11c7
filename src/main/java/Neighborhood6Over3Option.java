/**
 * Neighborhood choice labelled "6/3" that builds a ChainMoveRule when selected.
 */
final class Neighborhood6Over3Option extends TilingOption {
   Neighborhood6Over3Option(GameSetupForm form) {
      super(form);
   }

   public final String label() {
      return "6/3";
   }

   public final MoveRule createRules() {
      return new ChainMoveRule();
   }
}
