/**
 * Opens each cell it is handed through the owning FinishListener's canvas, returning true every
 * time.
 */
final class CellFinishListener implements CellListener
{
	private final FinishListener owner;
	
	CellFinishListener(FinishListener finishlistener)
	{
		owner = finishlistener;
	}
	
	public final boolean test(Cell cell)
	{
		GameCanvas.openCellOf(owner.game, cell.value);
		return true;
	}
}
