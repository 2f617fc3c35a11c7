/**
 * Has the board paint each visited cell with the given painter and always continues; Board.paint
 * passes it to forEachCell.
 */
final class PaintVisitor implements CellListener {

    private final Painter painter;
    private final Board board;

    PaintVisitor(Board board, Painter painter) {
        this.board = board;
        this.painter = painter;
    }

    public final boolean test(Cell cell) {
        board.paintCell(cell, painter);
        return true;
    }
}
