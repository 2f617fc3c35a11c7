/*
 * Multiple-choice group of four on/off settings read back by fixed position: 0 Deterministic, 1
 * Torus, 2 Row/Col Sums, 3 Full Plan. Each getter refreshes the shared flags array from the
 * current checkbox state before reading its one entry, so results always reflect the latest user
 * input.
 */
import javax.microedition.lcdui.ChoiceGroup;

final class ConfigGroup extends OptionGroup {
   private final boolean[] flags;
   private int optionCount = 0;

   /**
    * Counts the options as they are appended, so the flags array can later be sized to match.
    */
   private void addOption(final String name, final boolean defaultValue) {
      int index = append(name, null);

      setSelectedIndex(index, defaultValue);

      ++this.optionCount;
   }

   ConfigGroup(GameSetupForm form) {
      super(form, "Configuration", ChoiceGroup.MULTIPLE);

      addOption("Deterministic", true);
      addOption("Torus", false);
      addOption("Row/Col Sums", false);
      addOption("Full Plan", false);

      // Created after every addOption call, because optionCount only reaches its final value here.
      this.flags = new boolean[this.optionCount];
   }

   public final boolean isDeterministic() {
      getSelectedFlags(this.flags);
      return this.flags[0];
   }

   public final boolean isTorus() {
      getSelectedFlags(this.flags);
      return this.flags[1];
   }

   public final boolean isRowColSums() {
      getSelectedFlags(this.flags);
      return this.flags[2];
   }

   public final boolean isFullPlan() {
      getSelectedFlags(this.flags);
      return this.flags[3];
   }

   public final String getKey() {
      return "config";
   }
}
