/**
 * Painter that draws nothing. Walked over the board like a real painter, it keeps in hitCell the
 * last cell whose box contains the pointer, or null if no box does.
 */
final class PointerHitTester extends CellPainterBase implements Painter
{
	private final int pointerX;
	private final int pointerY;
	public Cell hitCell = null;
	
	public PointerHitTester(GameCanvas gamecanvas, int x, int y)
	{
		super(gamecanvas);
		pointerX = x;
		pointerY = y;
	}
	
	protected final void drawCellBox(Cell cell, int x, int y, int width, int height)
	{
		if(pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height)
		{
			hitCell = cell;
		}
	}
	
	public final void flush()
	{
	}
}
