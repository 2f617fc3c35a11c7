/**
 * DefaultHeuristic variant reporting a step count of 13 and a mine limit of 55.
 */
final class ConstantHeuristic extends DefaultHeuristic
{
	public final byte stepCount(Board board, byte origin)
	{
		return 13;
	}
	
	public final int maxMines()
	{
		return 55;
	}
}
