/**
 * Supplies the replacement cells buildLayout installs when completing a board.
 */
public interface CellFactory {

    Cell createPrimaryCell(byte idxx);

    Cell createSecondaryCell(byte idxx);

    byte mirrorIndex(byte idx);
}
