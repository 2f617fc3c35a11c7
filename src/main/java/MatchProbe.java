/**
 * Neighbour callback that sets found and returns false when it meets the matcher's target cell,
 * and returns true otherwise.
 */
final class MatchProbe implements CellListener
{
	boolean found;
	private final CellMatcher matcher;
	
	MatchProbe(CellMatcher cellmatcher)
	{
		matcher = cellmatcher;
		found = false;
	}
	
	public final boolean test(Cell cell)
	{
		if(matcher.cell == cell)
		{
			found = true;
			return false;
		} else
		{
			return true;
		}
	}
}
