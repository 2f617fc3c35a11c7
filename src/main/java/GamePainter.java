/*
 * Draws the board onto a Graphics object by filling in the box that CellPainterBase computes for
 * each cell. Closed cells get a bevel and may show a flag, a cross or a solver-progress mark. Open
 * cells get a cost symbol, their text and a frame while they are incomplete. A font is chosen
 * through FontFactory whenever the cell height changes, and colours fall back to black or white on
 * monochrome displays. The cursor frame and reach dots are drawn last and are skipped on a
 * finished board.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class GamePainter extends CellPainterBase
implements Painter
{
	private Graphics graphics;
	private boolean colorDisplay;
	private Font font = null;
	private int fontSize = 0;
	private final GameCanvas game;
	
	public GamePainter(GameCanvas gamecanvas, Graphics graphics)
	{
		super(gamecanvas);
		game = gamecanvas;
		this.graphics = graphics;
		// Read once per painter; it chooses between red and black or white in the drawing methods
		// below.
		colorDisplay = Display.getDisplay(GameCanvas.getMidlet(gamecanvas)).isColor();
	}
	
	private void drawFlag(int left, int top, int right, int bottom)
	{
		// In autoSolve mode flags are three nested circles inset by 2 to 4 pixels. The same
		// drawing serves as the progress mark while busy.
		if(GameCanvas.isAutoSolve(game))
		{
			int width = right - left;
			int height = bottom - top;
			graphics.setColor(0);
			for(int inset = 2; inset < 5; inset++)
			{
				graphics.drawArc(left + inset, top + inset, width - inset * 2, height - inset * 2, 0, 360);
			}

		} else
		{
			// The +1 turns the inclusive right and bottom edges into pixel counts. The pennant
			// covers a third of the width and a quarter of the height, for example 6 by 4 pixels
			// on an 18-pixel cell.
			int width = (right - left) + 1;
			int height = (bottom - top) + 1;
			graphics.setColor(0);
			int middle = (left + right) / 2;
			// Three adjacent one-pixel lines form a pole 3 pixels wide that stops 5 pixels inside
			// the top and bottom edges.
			graphics.drawLine(middle - 2, top + 5, middle - 2, bottom - 5);
			graphics.drawLine(middle - 1, top + 5, middle - 1, bottom - 5);
			graphics.drawLine(middle, top + 5, middle, bottom - 5);
			if(colorDisplay)
			{
				graphics.setColor(0xff0000);
			} else
			{
				graphics.setColor(0xffffff);
			}
			graphics.fillRect(middle, top + 5, width / 3, height / 4);
		}
	}
	
	private void drawLabel(Cell cell, int x, int y, int width, int height)
	{
		String s = cell.getText();
		if(s == "")
		{
			return;
		}
		if(colorDisplay)
		{
			graphics.setColor(cell.getColor());
		} else
		{
			graphics.setColor(0);
		}
		int centerX = x + width / 2;
		// Centres the baseline height within the box.
		int offsetY = (height - font.getBaselinePosition()) / 2;
		graphics.drawString(s, centerX, y + offsetY, Graphics.HCENTER | Graphics.TOP);
	}
	
	private void drawTriangleButton(int x1, int y1, int x2, int y2, int x3, int y3, boolean vertical)
	{
		// The triangle's start and corner points are captured before the swaps below, so the
		// triangle keeps the caller's orientation while the rectangle uses normalized corners.
		int startX = x1;
		int startY = y2;
		int cornerX = vertical ? x2 : x1;
		int cornerY = vertical ? y2 : y1;
		if(x1 > x2)
		{
			int swap = x1;
			x1 = x2;
			x2 = swap;
		}
		if(y1 > y2)
		{
			int swap = y1;
			y1 = y2;
			y2 = swap;
		}
		graphics.setColor(0x808080);
		graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
		graphics.setColor(0);
		graphics.drawRect(x1, y1, x2 - x1, y2 - y1);
		graphics.setColor(0x808080);
		// The grey triangle is outlined on only two sides; the edge from start to corner joins the
		// rectangle and gets no line.
		graphics.fillTriangle(startX, startY, cornerX, cornerY, x3, y3);
		graphics.setColor(0);
		graphics.drawLine(cornerX, cornerY, x3, y3);
		graphics.drawLine(x3, y3, startX, startY);
	}
	
	private void drawHighlight(Cell cell, int x, int y, int width, int height)
	{
		// Complete cells get no frame.
		if(cell.isComplete())
		{
			return;
		}
		if(colorDisplay)
		{
			graphics.setColor(0xff0000);
		} else
		{
			graphics.setColor(0);
		}
		graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
	}
	
	protected final void drawCellBox(Cell cell, int x, int y, int width, int height)
	{
		int right = (x + width) - 1;
		int bottom = (y + height) - 1;
		// A new font is chosen only when the cell height changes. FontFactory is offered small,
		// medium and large bold monospace in that order, and its bestFont is kept.
		if(font == null || height != fontSize)
		{
			FontFactory fontfactory = new FontFactory(game, height);
			fontfactory.selectFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			fontfactory.selectFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			fontfactory.selectFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
			font = fontfactory.bestFont;
			fontSize = height;
		}
		graphics.setFont(font);
		// While the solver is busy, even open cells are drawn as closed.
		if(cell.isOpen() && !GameCanvas.isBusy(game))
		{
			graphics.setColor(0x909090);
			graphics.fillRect(x, y, width, height);
			graphics.setColor(0xa0a0a0);
			graphics.drawRect(x, y, width, height);
			// Cost 1 draws a right-pointing triangle over a box, cost 2 a downward one and cost 3
			// a filled circle; any other cost adds nothing.
			switch(cell.getCost())
			{
			case 1:
				drawTriangleButton(x + (width * 2) / 3, (y + height) - 4, x + 2, y + 2, (x + width) - 2, y + height / 2, false);
				break;
			
			case 2:
				drawTriangleButton(x + 2, y + 2, (x + width) - 4, y + (height * 2) / 3, x + width / 2, (y + height) - 2, true);
				break;
			
			case 3:
				graphics.setColor(0xb0b0b0);
				graphics.fillArc(x + 2, y + 2, width - 4, height - 4, 0, 360);
				graphics.setColor(0);
				graphics.drawArc(x + 2, y + 2, width - 4, height - 4, 0, 360);
				break;
			}
			// Mines and every open cell on a won board skip the text and the frame.
			if(!cell.isMine() && !GameCanvas.getBoard(game).isWon())
			{
				drawLabel(cell, x, y, width, height);
				drawHighlight(cell, x, y, width, height);
			}
		} else
		{
			graphics.setColor(0x808080);
			graphics.fillRect(x, y, width, height);
			graphics.setColor(0x505050);
			// Dark lines along the bottom and right edges and light lines along the top and left
			// give a closed cell a raised look.
			graphics.drawLine(x + 1, bottom, right, bottom);
			graphics.drawLine(right, bottom, right, y + 1);
			graphics.setColor(0x707070);
			graphics.drawLine(x + 2, bottom - 1, right - 1, bottom - 1);
			graphics.drawLine(right - 1, bottom - 1, right - 1, y + 2);
			graphics.setColor(0xb0b0b0);
			graphics.drawLine(x, bottom - 1, x, y);
			graphics.drawLine(x, y, right - 1, y);
			graphics.setColor(0x909090);
			graphics.drawLine(x + 1, bottom - 2, x + 1, y + 1);
			graphics.drawLine(x + 1, y + 1, right - 2, y + 1);
			// while the solver runs, cells it has already passed are marked
			if(GameCanvas.isBusy(game) && GameCanvas.getSolver(game).weight() > cell.value)
			{
				// With a solver weight of 10, cells with values 0 to 9 show the mark.
				drawFlag(x, y, right, bottom);
			} else
			if(cell.isFlagged())
			{
				// On a finished board, flagged cells that are not mines get a cross instead of a
				// flag.
				if(GameCanvas.getBoard(game).isFinished() && !cell.isMine())
				{
					if(colorDisplay)
					{
						graphics.setColor(0xff0000);
					} else
					{
						graphics.setColor(0);
					}
					graphics.drawLine(x + 2, y + 2, right - 2, bottom - 2);
					graphics.drawLine(x + 3, y + 2, right - 2, bottom - 3);
					graphics.drawLine(x + 2, y + 3, right - 3, bottom - 2);
					graphics.drawLine(x + 2, bottom - 2, right - 2, y + 2);
					graphics.drawLine(x + 3, bottom - 2, right - 2, y + 3);
					graphics.drawLine(x + 2, bottom - 3, right - 3, y + 2);
				} else
				{
					drawFlag(x, y, right, bottom);
				}
			}
			// In autoSolve mode closed cells also show their text and frame once solving has
			// ended.
			if(GameCanvas.isAutoSolve(game) && !GameCanvas.isBusy(game))
			{
				drawLabel(cell, x, y, width, height);
				drawHighlight(cell, x, y, width, height);
			}
		}
		// After a loss, mines without a flag get a black dot.
		if(GameCanvas.getBoard(game).isLost() && !cell.isFlagged() && cell.isMine())
		{
			graphics.setColor(0);
			// The dot leaves 5 pixels on the left and top and 6 on the right and bottom.
			graphics.fillArc(x + 5, y + 5, width - 11, height - 11, 0, 360);
		}
		// A finished board shows no cursor frame and no reach markers.
		if(GameCanvas.getBoard(game).isFinished())
		{
			return;
		}
		if(cell.value == GameCanvas.getCursor(game))
		{
			graphics.setColor(0xd0d0d0);
			graphics.drawRect(x + 2, y + 2, width - 5, height - 5);
		} else
		if(GameCanvas.isPainted(game) && !cell.isOpen() && GameCanvas.getBoard(game).canReach(cell.value, GameCanvas.getCursor(game)))
		{
			graphics.setColor(0xffffff);
			graphics.drawRect((x + width / 2) - 1, (y + height / 2) - 1, 3, 3);
		}
	}
	
	public final void flush()
	{
		graphics.setColor(0);
		graphics.fillRect(0, 0, game.getWidth(), game.getHeight());
	}
}
