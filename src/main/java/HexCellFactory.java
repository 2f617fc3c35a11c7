/**
 * Builds the header cells of a completed HexBoard. Column cells get the shared column rule with
 * 'c' and 2, and row cells get the row rule with 'r' and 1.
 */
final class HexCellFactory implements CellFactory {

    private final HexBoard board;

    HexCellFactory(HexBoard board) {
        this.board = board;
    }

    public final Cell createColumnCell(byte idx) {
        return new CellAction(HexBoard.getColumnRules(), 'c',
                              board, idx, 2);
    }

    public final Cell createRowCell(byte idx) {
        return new CellAction(HexBoard.getRowRules(), 'r',
                              board, idx, 1);
    }

    public final byte rowStart(byte idx) {
        // Row n's header sits at column 0 of that row.
        return HexBoard.indexOf(board, 0, idx);
    }
}
