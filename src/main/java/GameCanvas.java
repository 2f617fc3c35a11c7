/*
 * Game screen that turns keys, taps and commands into cursor moves, cell openings and flags on the
 * board it shares with the solver. The first action before the solver has started, or construction
 * with autoSolve, launches a SolveThread and a RepaintTicker and sets busy, which blocks input.
 * When solving ends, finishBuild clears busy, opens the neighbours of zero-mine cells and, outside
 * autoSolve, opens the cursor cell. Openings and flags repaint only the touched cell and the cells
 * around it, through listener objects. The static accessors let those helper classes reach this
 * canvas's private state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements CommandListener
{
	private final MicroSweeper midlet;
	private boolean busy;
	private final Board board;
	private final SolverBase solver;
	private final Command backCommand;
	private final Command flagCommand;
	private final Command restartCommand;
	private byte cursor;
	private boolean painted;
	private boolean autoSolve;
	/**
	 * Set when a pointer press lands on a cell; pointerReleased reads it and then clears it.
	 */
	private HoldTimer holdTimer;
	
	public GameCanvas(MicroSweeper microsweeper, SolverBase solverbase, boolean autoSolve)
	{
		busy = false;
		painted = true;
		holdTimer = null;
		midlet = microsweeper;
		solver = solverbase;
		board = solverbase.board;
		cursor = board.centerCell();
		this.autoSolve = autoSolve;
		if(autoSolve)
		{
			// In autoSolve mode the solver thread starts here with a null target cell, before any
			// command is added.
			startSolve(null);
		}
		addCommand(backCommand = new Command("Back", Command.BACK, 0));
		addCommand(flagCommand = new Command("Flag", Command.ITEM, 0));
		// Restart is built now but only added once openAndCheck sees a finished board, where it
		// replaces Flag.
		restartCommand = new Command("Restart", Command.ITEM, 1);
		setCommandListener(this);
	}
	
	protected final void paint(Graphics graphics)
	{
		GamePainter gamepainter = new GamePainter(this, graphics);
		board.paint(gamepainter);
	}
	
	private void animate(Cell cell)
	{
		StepAnimator stepanimator = new StepAnimator(this);
		board.paintCell(cell, stepanimator);
	}
	
	private boolean tryMove(byte direction)
	{
		byte target = board.neighborInDirection(cursor, direction);
		// A negative index or the cursor itself means there is no cell in that direction, so the
		// cursor stays put and false is returned.
		if(target < 0 || target == cursor)
		{
			return false;
		} else
		{
			moveCursor(target);
			return true;
		}
	}
	
	private void moveCursor(byte target)
	{
		// Both the old and the new cursor cell are repainted along with their neighbours, because
		// the painter draws the cursor frame and reach markers relative to the cursor.
		AnimateListener animatelistener = new AnimateListener(this);
		Cell cell = board.cellAt(cursor);
		animate(cell);
		cell.forEachNeighbour(animatelistener);
		Cell targetCell = board.cellAt(target);
		animate(targetCell);
		targetCell.forEachNeighbour(animatelistener);
		cursor = target;
	}
	
	private void animateIfPresent(Cell cell)
	{
		CellMatcher cellmatcher = new CellMatcher(this, cell);
		board.forEachCell(cellmatcher);
	}
	
	private boolean openCell(byte value)
	{
		Cell cell = board.cellAt(value);
		// Open and flagged cells are left alone and report false; this is also what stops the
		// recursive opening below.
		if(cell.isOpen() || cell.isFlagged())
		{
			return false;
		}
		board.openCell(value);
		// A safe cell with no adjacent mines opens its closed neighbours, which recurse back into
		// this method until they reach cells that are already open.
		if(cell.minesAround() == 0 && !cell.isMine())
		{
			AutoRevealListener autoreveallistener = new AutoRevealListener(this);
			cell.forEachNeighbour(autoreveallistener);
		}
		animate(cell);
		// Also repaints every cell that has this one among its neighbours.
		animateIfPresent(cell);
		return true;
	}
	
	private void openAndCheck(byte value)
	{
		openCell(value);
		// On a finished board the whole screen is repainted and Flag is swapped for Restart.
		if(board.isFinished())
		{
			repaint();
			removeCommand(flagCommand);
			addCommand(restartCommand);
		}
	}
	
	private void startSolve(Cell cell)
	{
		// busy blocks key and pointer input and makes the painter draw progress marks until
		// finishBuild clears it; painted set to false hides the reach markers.
		busy = true;
		painted = false;
		RepaintTicker ticker = new RepaintTicker(this);
		SolveThread solvethread = new SolveThread(this, ticker, cell);
		ticker.start();
		solvethread.start();
	}
	
	private void actOnCursor()
	{
		if(!solver.started)
		{
			// The first action hands the cursor cell to the solver thread instead of opening it;
			// finishBuild opens it afterwards unless autoSolve is on.
			startSolve(board.cellAt(cursor));
		} else
		{
			openAndCheck(cursor);
		}
	}
	
	private void flagCursor()
	{
		// Only closed cells can be flagged, and only after the solver has started.
		if(!board.cellAt(cursor).isOpen() && solver.started)
		{
			Cell cell = board.cellAt(cursor);
			cell.toggleFlag();
			animate(cell);
			animateIfPresent(cell);
		}
	}
	
	protected final void keyPressed(int keyCode)
	{
		// Keys are ignored once the game is finished or while the solver thread runs.
		if(!board.isFinished() && !busy)
		{
			switch(getGameAction(keyCode))
			{
			case UP:
				tryMove(board.directionUp());
				break;
			
			case LEFT:
				tryMove(board.directionLeft());
				break;
			
			case RIGHT:
				tryMove(board.directionRight());
				break;
			
			case DOWN:
				tryMove(board.directionDown());
				break;
			
			case FIRE:
				actOnCursor();
				break;
			}
		}
	}
	
	protected final void pointerPressed(int x, int y)
	{
		if(!board.isFinished() && !busy)
		{
			PointerHitTester pointerhittester = new PointerHitTester(this, x, y);
			board.paint(pointerhittester);
			if(pointerhittester.hitCell != null)
			{
				byte value = pointerhittester.hitCell.value;
				// The second argument records whether the pressed cell was already the cursor, so
				// it must be computed before moveCursor changes the cursor.
				holdTimer = new HoldTimer(this, cursor == value);
				moveCursor(value);
				holdTimer.start();
			}
		}
	}
	
	protected final void pointerReleased(int x, int y)
	{
		if(holdTimer == null)
		{
			return;
		}
		// a short tap on the already selected cell acts on it
		if(holdTimer.onSelected && holdTimer.elapsedMillis() < 250L)
		{
			// The release point is hit-tested again, so a tap that slides onto another cell does
			// nothing. A 180 ms tap ending on the cursor cell acts on it; a 300 ms tap does not.
			PointerHitTester pointerhittester = new PointerHitTester(this, x, y);
			board.paint(pointerhittester);
			if(pointerhittester.hitCell != null && pointerhittester.hitCell.value == cursor)
			{
				actOnCursor();
			}
		}
		holdTimer.finished = true;
		holdTimer = null;
	}
	
	public final void commandAction(Command command, Displayable displayable)
	{
		if(command == backCommand)
		{
			// After the game ends Back returns to the menu; mid-game it passes this canvas to
			// setActiveGame.
			if(board.isFinished())
			{
				midlet.showMenu();
			} else
			{
				midlet.setActiveGame(this);
			}
		} else
		if(command == restartCommand)
		{
			midlet.restartGame();
		} else
		if(command == flagCommand && !board.isFinished())
		{
			flagCursor();
		}
	}
	
	public final void refresh()
	{
	}
	
	static Board getBoard(GameCanvas gamecanvas)
	{
		return gamecanvas.board;
	}
	
	static MicroSweeper getMidlet(GameCanvas gamecanvas)
	{
		return gamecanvas.midlet;
	}
	
	static boolean isAutoSolve(GameCanvas gamecanvas)
	{
		return gamecanvas.autoSolve;
	}
	
	static boolean isBusy(GameCanvas gamecanvas)
	{
		return gamecanvas.busy;
	}
	
	static SolverBase getSolver(GameCanvas gamecanvas)
	{
		return gamecanvas.solver;
	}
	
	static byte getCursor(GameCanvas gamecanvas)
	{
		return gamecanvas.cursor;
	}
	
	static boolean isPainted(GameCanvas gamecanvas)
	{
		return gamecanvas.painted;
	}
	
	static void animateCell(GameCanvas gamecanvas, Cell cell)
	{
		gamecanvas.animate(cell);
	}
	
	static boolean openCellOf(GameCanvas gamecanvas, byte value)
	{
		return gamecanvas.openCell(value);
	}
	
	static void finishBuild(GameCanvas gamecanvas, byte value)
	{
		// Called from SolveThread with the cursor value once solving returns; busy must be cleared
		// first, or the openings below would still be painted as closed cells.
		gamecanvas.busy = false;
		gamecanvas.repaint();
		System.out.println("done building");
		FinishListener finishlistener = new FinishListener(gamecanvas);
		gamecanvas.board.forEachCell(finishlistener);
		if(!gamecanvas.autoSolve)
		{
			gamecanvas.openAndCheck(value);
		}
	}
	
	static void flagCursorOf(GameCanvas gamecanvas)
	{
		gamecanvas.flagCursor();
	}
}
