/**
 * Opens each handed cell that is still closed through the canvas's open routine, and returns true
 * for every cell.
 */
final class AutoRevealListener implements CellListener
{
	private final GameCanvas game;
	
	AutoRevealListener(GameCanvas gamecanvas)
	{
		game = gamecanvas;
	}
	
	public final boolean test(Cell cell)
	{
		if(!cell.isOpen())
		{
			GameCanvas.openCellOf(game, cell.value);
		}
		return true;
	}
}
