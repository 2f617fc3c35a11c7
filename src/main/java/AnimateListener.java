/**
 * Repaints every cell it is handed through the canvas, returning true for each one.
 */
final class AnimateListener implements CellListener
{
	private final GameCanvas game;
	
	AnimateListener(GameCanvas gamecanvas)
	{
		game = gamecanvas;
	}
	
	public final boolean test(Cell cell)
	{
		GameCanvas.animateCell(game, cell);
		return true;
	}
}
