/**
 * Reports 17 steps and a mine limit of 65. Steps below 9 use the inherited advance; later steps
 * call advanceBy with stride 2, so step 12 passes 3.
 */
class DefaultHeuristic extends Heuristic
{
	public byte stepCount(Board board, byte origin)
	{
		return 17;
	}
	
	public final byte advance(Board board, byte index, byte step)
	{
		if(step < 9)
		{
			return super.advance(board, index, step);
		} else
		{
			byte rest = (byte)(step - 9);
			byte stride = 2;
			return advanceBy(board, index, rest, stride);
		}
	}
	
	public int maxMines()
	{
		return 65;
	}
}
