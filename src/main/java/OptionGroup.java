/*
 * ChoiceGroup base that records its choice type and maps displayed labels to save values. A value
 * is the label lowercased with spaces turned into underscores, so "Very Few" becomes "very_few".
 * Subclasses supply a save key, and may override childOf and populate to expose nested groups,
 * which by default they have none of.
 */
import javax.microedition.lcdui.ChoiceGroup;

abstract class OptionGroup extends ChoiceGroup {
   private int choiceType;

   public OptionGroup(GameSetupForm form, String title, int choiceType) {
      super(title, choiceType);
      this.choiceType = choiceType;
   }

   public final int getChoiceType() {
      return this.choiceType;
   }

   /**
    * Linear scan comparing derived values; returns -1 when none matches, a result that selectValue
    * then ignores.
    */
   public final int indexOfValue(String value) {
      for (int j = 0; j < size(); ++j) {
         if (valueAt(j).equals(value)) {
            return j;
         }
      }

      return -1;
   }

   public final void selectValue(String value) {
      int index;

      if ((index = indexOfValue(value)) >= 0) {
         setSelectedIndex(index, true);
      }
   }

   public final String valueAt(int index) {
      return getString(index).toLowerCase().replace(' ', '_');
   }

   public final String selectedValue() {
      return valueAt(getSelectedIndex());
   }

   public abstract String getKey();

   public OptionGroup childOf(String value) {
      return null;
   }

   public void populate(MenuEntry menu) {
   }
}
