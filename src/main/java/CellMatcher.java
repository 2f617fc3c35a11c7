/**
 * Cell callback used by the canvas: for each candidate it scans the candidate's neighbours with a
 * MatchProbe, and repaints the candidate when the target cell is one of them.
 */
final class CellMatcher implements CellListener
{
	final Cell cell;
	private final GameCanvas game;
	
	CellMatcher(GameCanvas gamecanvas, Cell target)
	{
		game = gamecanvas;
		cell = target;
	}
	
	public final boolean test(Cell candidate)
	{
		MatchProbe matchprobe = new MatchProbe(this);
		candidate.forEachNeighbour(matchprobe);
		if(matchprobe.found)
		{
			GameCanvas.animateCell(game, candidate);
		}
		return true;
	}
}
