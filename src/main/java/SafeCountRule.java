/**
 * Move rule that walks the row of the given index, with as many steps as the board width; step n
 * gives column n, and the mine count is always 0.
 */
final class SafeCountRule extends MoveRule
{
	public final byte stepCount(Board board, byte origin)
	{
		return (byte)((SquareBoard)board).getWidth();
	}
	
	public final byte advance(Board board, byte index, byte step)
	{
		SquareBoard squareboard = (SquareBoard)board;
		int row = squareboard.rowOf(index);
		return squareboard.indexOf(step, row);
	}
	
	public final int mineCount(int level, int levels)
	{
		return 0;
	}
}
