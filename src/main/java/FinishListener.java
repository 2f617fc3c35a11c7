/**
 * For each cell with no adjacent mines that is open, or any such cell in autoSolve mode, opens all
 * its neighbours through CellFinishListener.
 */
final class FinishListener implements CellListener
{
	final GameCanvas game;
	
	FinishListener(GameCanvas gamecanvas)
	{
		game = gamecanvas;
	}
	
	public final boolean test(Cell cell)
	{
		if(cell.minesAround() == 0 && (cell.isOpen() || GameCanvas.isAutoSolve(game)))
		{
			CellFinishListener cellfinishlistener = new CellFinishListener(this);
			cell.forEachNeighbour(cellfinishlistener);
		}
		return true;
	}
}
