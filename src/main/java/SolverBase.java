/**
 * Holds the board and a started flag. start calls chooseMove once, then sets started and returns
 * -1; a second call throws instead.
 */
public abstract class SolverBase
{
	boolean started = false;
	final Board board;
	
	SolverBase(Board board)
	{
		this.board = board;
	}
	
	protected abstract byte chooseMove(Cell cell);
	
	public final byte start(Cell cell)
	{
		if(started)
		{
			throw new RuntimeException("Double initialization.");
		} else
		{
			chooseMove(cell);
			started = true;
			return -1;
		}
	}
	
	public int weight()
	{
		return 0;
	}
}
