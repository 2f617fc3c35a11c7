/**
 * Thread that every 500 ms reads the solver's weight, clamped at 0, and repaints every cell
 * between the previous and the current value inclusive. For example, readings of 4 and then 9
 * repaint cells 4 to 9. It loops until SolveThread sets stopped.
 */
final class RepaintTicker extends Thread
{
	volatile boolean stopped;
	private final GameCanvas game;
	
	RepaintTicker(GameCanvas gamecanvas)
	{
		stopped = false;
		game = gamecanvas;
	}
	
	public final void run()
	{
		int lastWeight = 0;
		while(!stopped) 
		{
			try
			{
				sleep(500L);
			}
			catch(InterruptedException ignored) { }
			SolverBase solverbase = GameCanvas.getSolver(game);
			int weight = Math.max(0, solverbase.weight());
			int high = Math.max(weight, lastWeight);
			int low = Math.min(weight, lastWeight);
			// repaint the cells between the previous and the current solver progress
			for(int value = low; value <= high; value++)
			{
				Board board = GameCanvas.getBoard(game);
				Cell cell = board.cellAt((byte)value);
				GameCanvas.animateCell(game, cell);
			}

			lastWeight = weight;
		}
	}
}
