/**
 * Heuristic with a fixed step count of 9 and a mine limit of 45.
 */
final class MidWeightHeuristic extends Heuristic
{
	public final byte stepCount(Board board, byte origin)
	{
		return 9;
	}
	
	public final int maxMines()
	{
		return 45;
	}
}
