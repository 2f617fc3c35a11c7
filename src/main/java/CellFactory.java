/**
 * Supplies the header cells and row start indices that Board.buildLayout places on completing
 * boards.
 */
public interface CellFactory {

    Cell createColumnCell(byte idx);

    Cell createRowCell(byte idx);

    byte rowStart(byte idx);
}
