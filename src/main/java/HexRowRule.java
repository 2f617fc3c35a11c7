/**
 * Walks one row of a HexBoard. Its step count is that row's length, columns or columns - 1 for odd
 * rows, and step n gives column n of the start cell's row.
 */
final class HexRowRule extends MoveRule {

    public final byte stepCount(Board board, byte cellIdx) {
        final int row = HexBoard.rowOf((HexBoard)board, cellIdx);
        if (HexBoard.isEvenRow((HexBoard)board, row))
            return (byte)HexBoard.getColumns((HexBoard)board);
        else
            return (byte)(HexBoard.getColumns((HexBoard)board) - 1);
    }

    public final byte advance(Board board, byte cellIdx, byte nextStep) {
        final int row = HexBoard.rowOf((HexBoard)board, cellIdx);
        return HexBoard.indexOf((HexBoard)board, nextStep, row);
    }

    public final int mineCount(int level, int levels) {
        return 0;
    }
}
