/*
 * Exclusive list of tiling options under the heading "Neighborhood". Its entries follow the given
 * array in order, so a selected index maps straight back to its TilingOption. The title argument
 * serves only as the save key, for example "6".
 */
import javax.microedition.lcdui.ChoiceGroup;

abstract class NeighborhoodGroup extends OptionGroup {
   private final TilingOption[] tilings;
   private final String title;

   public NeighborhoodGroup(
         GameSetupForm form, String title, TilingOption[] tilings) {
      super(form, "Neighborhood", ChoiceGroup.EXCLUSIVE);

      this.tilings = tilings;
      this.title = title;

      for (int i = 0; i < tilings.length; ++i) {
         int index = append(tilings[i].label(), null);

         // preselect the option marked as default
         if (tilings[i].isDefault()) {
            // In an exclusive group each true selection replaces the last, so if several options
            // report default, the last one wins.
            setSelectedIndex(index, true);
         }
      }
   }

   /**
    * Builds a new MoveRule from the selected option on every call.
    */
   public final MoveRule selectedNeighborhood() {
      return this.tilings[getSelectedIndex()].createRules();
   }

   public final String getKey() {
      return this.title;
   }
}
