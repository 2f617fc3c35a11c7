/*
 * Exclusive five-step mine density choice with "Some" (index 2) preselected. countMines passes the
 * selected index and the step count to the neighborhood's move rule, which derives the actual
 * number of mines.
 */
import javax.microedition.lcdui.ChoiceGroup;

final class MineDensityGroup extends OptionGroup {
   MineDensityGroup(GameSetupForm form) {
      super(form, "How Many Mines", ChoiceGroup.EXCLUSIVE);

      append("Very Few", null);
      append("Few", null);

      int index = append("Some", null);

      setSelectedIndex(index, true);
      append("Many", null);
      append("A Lot", null);
   }

   public final int countMines(MoveRule rule) {
      return rule.mineCount(getSelectedIndex(), size());
   }

   public final String getKey() {
      return "difficulty";
   }
}
