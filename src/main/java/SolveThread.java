/**
 * Runs the solver's start with the target cell, then stops the repaint ticker and calls
 * finishBuild with the cursor as it stands after solving.
 */
final class SolveThread extends Thread
{
	private RepaintTicker ticker;
	private final Cell target;
	private final GameCanvas game;
	
	public SolveThread(GameCanvas gamecanvas, RepaintTicker repaintticker, Cell cell)
	{
		game = gamecanvas;
		target = cell;
		ticker = repaintticker;
	}
	
	public final void run()
	{
		SolverBase solverbase = GameCanvas.getSolver(game);
		solverbase.start(target);
		ticker.stopped = true;
		GameCanvas.finishBuild(game, GameCanvas.getCursor(game));
	}
}
