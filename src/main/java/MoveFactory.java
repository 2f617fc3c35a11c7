final class MoveFactory implements CellFactory
{
	private final SquareBoard board;
	
	MoveFactory(SquareBoard squareboard)
	{
		board = squareboard;
	}
	
	public final Cell createColumnCell(byte index)
	{
		// Column cells use the column rules tagged 'c' with 2; row cells use the row rules
		// tagged 'r' with 1.
		return new CellAction(SquareBoard.getColumnRules(), 'c', board, index, 2);
	}
	
	public final Cell createRowCell(byte index)
	{
		return new CellAction(SquareBoard.getRowRules(), 'r', board, index, 1);
	}
	
	public final byte rowStart(byte index)
	{
		// Index times board width, e.g. 3 on width 9 gives 27; the cast keeps only the low 8 bits.
		return (byte)(index * board.getWidth());
	}
}
