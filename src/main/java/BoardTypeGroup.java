/*
 * Exclusive choice between two board shapes, "6" at index 0 (preselected) and "8" at index 1. The
 * selected index decides both which Board subclass createBoard builds and which of the two
 * neighborhood groups selectedGroup and childOf return. Both neighborhood groups are built once
 * and kept, so each keeps its own selection while the board type is switched back and forth.
 */
import javax.microedition.lcdui.ChoiceGroup;

final class BoardTypeGroup extends OptionGroup {
   private final GameSetupForm form;
   private final TilingGroup eightNeighborhoods;
   private final SixBoardNeighborhoodGroup sixNeighborhoods;

   BoardTypeGroup(GameSetupForm form) {
      super(form, "Board Type", ChoiceGroup.EXCLUSIVE);

      this.form = form;
      this.eightNeighborhoods = new TilingGroup(this.form, "8");
      this.sixNeighborhoods = new SixBoardNeighborhoodGroup(this.form, "6");

      // Append order fixes the indexes that createBoard and neighborhoodAt switch on: "6" is 0 and
      // "8" is 1, so reordering these lines would pair labels with the wrong board and group.
      setSelectedIndex(append("6", null), true);
      append("8", null);
   }

   public final Board createBoard(
         final int cols,
         final int rows,
         final boolean wrapColumns,
         final boolean wrapRows,
         final MoveRule rule,
         final boolean withSums) {
      switch (getSelectedIndex()) {
      case 0:
         return new HexBoard(cols, rows, 
            wrapColumns, wrapRows, rule, withSums);
      case 1:
         return new SquareBoard(cols, rows, 
            wrapColumns, wrapRows, rule, withSums);
      default:
         return null;
      }
   }

   private NeighborhoodGroup neighborhoodAt(int neighborhoodIndex) {
      switch (neighborhoodIndex) {
      case 0:
         return this.sixNeighborhoods;
      case 1:
         return this.eightNeighborhoods;
      default:
         return null;
      }
   }

   public final NeighborhoodGroup selectedGroup() {
      return neighborhoodAt(getSelectedIndex());
   }

   /**
    * Resolves a saved path segment such as "8" to its neighborhood group; an unknown value makes
    * indexOfValue return -1, which falls to the default case and gives null.
    */
   public final OptionGroup childOf(String value) {
      return neighborhoodAt(indexOfValue(value));
   }

   /**
    * Hands both neighborhood groups, not only the selected one, to the menu, so the choices of the
    * hidden group are collected too.
    */
   public final void populate(MenuEntry menu) {
      menu.apply(this.sixNeighborhoods);
      menu.apply(this.eightNeighborhoods);
   }

   public final String getKey() {
      return "board";
   }
}
