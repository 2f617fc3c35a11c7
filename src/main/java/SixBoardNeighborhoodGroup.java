/**
 * Neighborhood group used with the HexBoard choice, listing five tiling options in this order; the
 * selected index picks which option builds the move rule.
 */
final class SixBoardNeighborhoodGroup extends NeighborhoodGroup {
   SixBoardNeighborhoodGroup(GameSetupForm form, String title) {
      super(form, title, new TilingOption[] {
            new Neighborhood3Option(form), 
            new Neighborhood6Option(form), 
            new Neighborhood6Over3Option(form), 
            new Neighborhood9Option(form), 
            new Neighborhood12AlternatingOption(form), 
         });
   }
}
