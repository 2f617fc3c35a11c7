/**
 * Reports 9 steps and a mine limit of 50. Steps below 5 use the inherited advance; later steps
 * call advanceBy with stride 2, so step 7 passes 2.
 */
final class ThresholdHeuristic extends Heuristic
{
	public final byte stepCount(Board board, byte origin)
	{
		return 9;
	}
	
	public final byte advance(Board board, byte index, byte step)
	{
		if(step < 5)
		{
			return super.advance(board, index, step);
		} else
		{
			byte rest = (byte)(step - 5);
			byte stride = 2;
			return advanceBy(board, index, rest, stride);
		}
	}
	
	public final int maxMines()
	{
		return 50;
	}
}
