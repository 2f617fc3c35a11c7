/**
 * Flags mines that are not already flagged; used when the game is won.
 */
final class RevealVisitor implements CellListener {
    private final Board board;

    RevealVisitor(Board board) {
        this.board = board;
    }

    public final boolean test(Cell cell) {
        if (board.isMine(cell) && !board.isFlagged(cell)) {
            board.toggleFlag(cell);
        }
        return true;
    }
}
