/**
 * Move rule that walks the column of the given index, one step per board row, with step n passed
 * as the row to indexOf. Its mine count is always 0.
 */
final class MineCountRule extends MoveRule
{
	public final byte stepCount(Board board, byte origin)
	{
		return (byte)((SquareBoard)board).getHeight();
	}
	
	public final byte advance(Board board, byte index, byte step)
	{
		SquareBoard squareboard = (SquareBoard)board;
		int column = squareboard.columnOf(index);
		return squareboard.indexOf(column, step);
	}
	
	public final int mineCount(int level, int levels)
	{
		return 0;
	}
}
