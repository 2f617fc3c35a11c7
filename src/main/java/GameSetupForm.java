/*
 * Setup screen that holds the difficulty, board type and configuration groups, sends its three
 * commands to the game, and builds boards, mine counts and solvers from the current choices.
 * Settings are saved as key/value pairs whose keys join group keys and lowercased values with
 * dots, such as "board.6" or "config.torus". applyOption walks such a path back down through
 * childOf to restore a selection. Only the neighborhood group of the selected board type is shown:
 * itemStateChanged swaps it in right after the board group whenever the board group changes.
 */
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public final class GameSetupForm extends Form
   implements CommandListener, ItemStateListener {
   private final Command playNewCommand = new Command("Play new", Command.OK, 0);
   private final Command exitCommand = new Command("Exit", Command.EXIT, 0);
   private final Command continueCommand = new Command("Continue", Command.BACK, 1);
   private final OptionGroup[] optionGroups;
   private final MineDensityGroup difficultyGroup = new MineDensityGroup(this);
   private final BoardTypeGroup boardGroup = new BoardTypeGroup(this);
   private final ConfigGroup configGroup = new ConfigGroup(this);
   private final MicroSweeper sweeper;
   private boolean continueShown = false;

   /**
    * Static route into the private collectOption, so nested groups can be collected under a parent
    * path from outside this class.
    */
   static void collectOptionInto(
      GameSetupForm form, String parent, OptionGroup optionGroup, Vector options) {
      form.collectOption(parent, optionGroup, options);
   }

   public GameSetupForm(MicroSweeper sweeper) {
      super("MicroSweeper");

      // Array order sets both the on-screen order of the groups and the order in which
      // collectOptions saves them.
      this.optionGroups = new OptionGroup[] {
         this.difficultyGroup,
         this.boardGroup,
         this.configGroup,
      };

      this.sweeper = sweeper;

      for (int j = 0; j < this.optionGroups.length; ++j) {
         append(this.optionGroups[j]);
      }

      addCommand(this.playNewCommand);
      addCommand(this.exitCommand);
      setCommandListener(this);
      setItemStateListener(this);
      // The loop above adds only the three top-level groups; this call inserts the initial
      // neighborhood group after the board group.
      itemStateChanged(this.boardGroup);
   }

   /**
    * The mine count comes from the selected neighborhood's rule, given the difficulty index and
    * the number of difficulty steps.
    */
   public final int countMines() {
      return this.difficultyGroup.countMines(
            this.boardGroup.selectedGroup().selectedNeighborhood());
   }

   public final boolean isTorus() {
      return this.configGroup.isTorus();
   }

   public final Board createBoard(
         int cols, int rows,
         boolean wrapColumns, 
         boolean wrapRows, MoveRule rule, boolean withSums) {
      return this.boardGroup.createBoard(10, 10, 
            wrapColumns, 
            wrapRows, rule, withSums);
   }

   public final MoveRule selectedNeighborhood() {
      return this.boardGroup.selectedGroup().selectedNeighborhood();
   }

   public final boolean isRowColSums() {
      return this.configGroup.isRowColSums();
   }

   public final boolean isFullPlan() {
      return this.configGroup.isFullPlan();
   }

   /**
    * Returns null when the Deterministic box is unchecked.
    */
   public final BoardSolver createDeterministicSolver() {
      return this.configGroup.isDeterministic() ? new BoardSolver() : null;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command == this.exitCommand) {
         this.sweeper.quit();
      } else if (command == this.continueCommand) {
         this.sweeper.resumeGame();
      } else if (command == this.playNewCommand) {
         this.sweeper.startNewGame();
      }
   }

   /**
    * Removing first keeps at most one neighborhood group on the form. The first one found is
    * deleted, and then the board group's current choice is inserted directly after it. Other items
    * are ignored.
    */
   public final void itemStateChanged(Item item) {
      if (item == this.boardGroup) {
         for (int j = 0; j < size(); ++j) {
            if (get(j) instanceof NeighborhoodGroup) {
               delete(j);
               break;
            }
         }

         for (int j = 0; j < size(); ++j) {
            if (get(j) == this.boardGroup) {
               insert(j + 1, this.boardGroup.selectedGroup());
               break;
            }
         }
      }
   }

   /**
    * Changes the command set only on a real change, so Continue is never added twice or removed
    * when absent.
    */
   public final void setContinueShown(boolean shown) {
      if (this.continueShown != shown) {
         if (shown) {
            addCommand(this.continueCommand);
         } else {
            removeCommand(this.continueCommand);
         }

         this.continueShown = shown;
      }
   }

   /**
    * Restores one saved pair. The key is split on "." into parts, for example "board.6" gives
    * ["board", "6"], and a key without a dot gives one part. The split loop ends once indexOf
    * returns -1, which makes start negative.
    */
   public final void applyOption(SavedGame saved) {
      String key = saved.key;
      String separator = ".";
      String string = key;
      Vector partList = new Vector();
      int start = 0;
      int separatorLength;

      if ((separatorLength = separator.length()) == 0) {
         throw new IllegalArgumentException("empty delimiter");
      }

      do {
         int endIndex;

         partList.addElement(
            string.substring(start, (endIndex = string.indexOf(separator, start)) >= 0
               ? endIndex
               :  string.length()));

         start = endIndex;
         if (endIndex >= 0) {
            start += separatorLength;
         }
      } while (start >= 0 && start <= string.length());

      String[] parts = new String[partList.size()];

      for (int i = 0 ; i < partList.size(); ++i) {
         parts[i] = (String) partList.elementAt(i);
      }

      // The first part must match a top-level group key; a saved pair with an unknown key is
      // ignored.
      OptionGroup target = null;

      for (int j = 0; j < this.optionGroups.length; ++j) {
         if (parts[0].equals(this.optionGroups[j].getKey())) {
            target = this.optionGroups[j];
            break;
         }
      }
      if (target == null) {
         return;
      }

      boolean isMultiChoice = false;

      // Descends one level for each remaining part through childOf. A MULTIPLE group stops the
      // walk because the last part names one of its checkboxes rather than a child. For example,
      // "config.torus" stops at the config group, while "board.6" reaches the "6" neighborhood
      // group, which then selects saved.value.
      for (int j = 1; j < parts.length; ++j) {
         if (target.getChoiceType() == ChoiceGroup.MULTIPLE) {
            isMultiChoice = true;
            break;
         }
         if ((target = target.childOf(parts[j])) == null) {
            return;
         }
      }
      if (!isMultiChoice) {
         target.selectValue(saved.value);
      } else {
         int index = target.indexOfValue(parts[parts.length - 1]);

         if (index >= 0) {
            // Any stored value other than "true" unchecks the box.
            target.setSelectedIndex(index, saved.value.equals("true"));
         }
      }

      // Refreshes the shown neighborhood group when the board type itself was restored; for any
      // other target itemStateChanged does nothing.
      itemStateChanged(target);
   }

   /**
    * An empty parent yields the bare child, so top-level keys carry no leading dot.
    */
   private static String joinPath(String parent, String child) {
      return parent.equals("")
         ? child
         : (new StringBuffer()).append(parent).append(".").append(child).toString();
   }

   private void collectOption(String parentPath, OptionGroup group, Vector results) {
      String path = joinPath(parentPath, group.getKey());
      String value;

      // A multiple-choice group saves one "true"/"false" entry per checkbox, such as
      // "config.row/col_sums". An exclusive group saves a single entry whose value is its selected
      // item.
      if (group.getChoiceType() == ChoiceGroup.MULTIPLE) {
         boolean[] flags = new boolean[group.size()];
         String childPath;

         group.getSelectedFlags(flags);
         for (int j = 0; j < flags.length; ++j) {
            value = flags[j] ? "true" : "false";
            childPath = joinPath(path, group.valueAt(j));
            results.addElement(new SavedGame(childPath, value));
         }
      } else {
         results.addElement(new SavedGame(path, group.selectedValue()));
      }

      // nested groups are collected under this group's path
      group.populate(new MenuEntry(this, path, results));
   }

   /**
    * Entries follow the optionGroups order, and each group's own entries come before whatever its
    * populate call adds.
    */
   public final Vector collectOptions() {
      Vector results = new Vector();

      for (int j = 0; j < this.optionGroups.length; ++j) {
         collectOption("", this.optionGroups[j], results);
      }

      return results;
   }
}
