/**
 * Heuristic with a fixed step count of 5 and a mine limit of 35.
 */
final class LowWeightHeuristic extends Heuristic
{
	public final byte stepCount(Board board, byte origin)
	{
		return 5;
	}
	
	public final int maxMines()
	{
		return 35;
	}
}
