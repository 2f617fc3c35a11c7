/**
 * Maps a cell's grid position and span to pixels using one square size. That size is the smaller
 * of canvas width over board pixelWidth and canvas height over pixelHeight: 240/10 and 300/12 give
 * 24. Subclasses then receive the resulting box.
 */
abstract class CellPainterBase
{
	private int cellSize;
	
	public CellPainterBase(GameCanvas gamecanvas)
	{
		Board board = GameCanvas.getBoard(gamecanvas);
		int sizeByWidth = gamecanvas.getWidth() / board.pixelWidth();
		int sizeByHeight = gamecanvas.getHeight() / board.pixelHeight();
		cellSize = sizeByWidth >= sizeByHeight ? sizeByHeight : sizeByWidth;
	}
	
	public final void drawCellAt(Cell cell, int column, int row, int span)
	{
		int left = cellSize * column;
		int top = cellSize * row;
		int right = cellSize * (column + span);
		int bottom = cellSize * (row + span);
		drawCellBox(cell, left, top, right - left, bottom - top);
	}
	
	protected abstract void drawCellBox(Cell cell, int x, int y, int width, int height);
}
