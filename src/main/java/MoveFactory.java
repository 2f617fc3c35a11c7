final class MoveFactory implements CellFactory
{
	private final SquareBoard board;
	
	MoveFactory(SquareBoard squareboard)
	{
		board = squareboard;
	}
	
	public final Cell createPrimaryCell(byte index)
	{
		// Primary cells use the column rules tagged 'c' with 2; secondary cells use the row rules
		// tagged 'r' with 1.
		return new CellAction(SquareBoard.getColumnRules(), 'c', board, index, 2);
	}
	
	public final Cell createSecondaryCell(byte index)
	{
		return new CellAction(SquareBoard.getRowRules(), 'r', board, index, 1);
	}
	
	public final byte mirrorIndex(byte index)
	{
		// Index times board width, e.g. 3 on width 9 gives 27; the cast keeps only the low 8 bits.
		return (byte)(index * board.getWidth());
	}
}
