/**
 * Walks one column of a HexBoard, with one step per row: step n gives the same column in row n, or
 * -1 if that row lacks the column or the index passes the array.
 */
final class HexColumnRule extends MoveRule {

    public final byte stepCount(Board board, byte cellIdx) {
        return (byte)HexBoard.getRows((HexBoard)board);
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        final int col = HexBoard.columnOf((HexBoard)board, cellIdx);
        final byte newLoc = HexBoard.indexOf((HexBoard)board, col, nextStep);
        if (HexBoard.columnOf((HexBoard)board, newLoc) != col
            || newLoc >= board.cells.length) {
            return -1;
        } else {
            return newLoc;
        }
    }

    /**
     * Both hex rules count 0 mines regardless of arguments.
     */
    public final int mineCount(int level, int levels) {
        return 0;
    }
}
