/**
 * Rectangular grid stored row by row, where index = row * width + column, with eight neighbor
 * directions and optional wrapping on each axis. Completed boards gain a header column and row
 * built by MoveFactory. Plain boards add one corner cell past the grid, counted in height as an
 * extra row. Neighbor lookups wrap or clamp coordinates through Board.wrapIndex and reject a move
 * whose step back misses the start.
 */
public final class SquareBoard extends Board {

    private int width;
    private int height;
    private boolean wrapX;
    private boolean wrapY;

    /**
     * Up 0 pairs with down 1 and left 2 with right 3, and each diagonal from 4 to 7 maps to the
     * one across the cell.
     */
    private final static byte[] oppositeOf = { 1, 0, 3, 2, 7, 6, 5, 4 };
    private final static byte[] deltaX = { 0, 0, -1, 1, -1, 1, -1, 1 };
    private final static byte[] deltaY = { -1, 1, 0, 0, -1, -1, 1, 1 };

    private final static MoveRule columnRules = new MineCountRule();
    private final static MoveRule rowRules = new SafeCountRule();

    public SquareBoard(int widthArg, int heightArg, boolean wrapX, boolean wrapY,
                       MoveRule rules, boolean completing) {
        super(rules);
        int offs = 0;
        if (completing) {
            widthArg++;
            heightArg++;
        } else
            offs++;
        // A plain 10 by 10 board gets 101 cells, the corner at 100 being column 0 of row 10; a
        // completed one gets 11 by 11 = 121.
        cells = createCells(widthArg * heightArg + offs);
        this.width = widthArg;
        this.height = heightArg + offs;
        buildLayout(widthArg, heightArg, completing, true, new MoveFactory(this));
        // The wrap flags are still false while buildLayout runs.
        this.wrapX = wrapX;
        this.wrapY = wrapY;
    }

    private SquareBoard(SquareBoard other) {
        super(other);
        this.width = other.width;
        this.height = other.height;
        this.wrapX = other.wrapX;
        this.wrapY = other.wrapY;
    }

    public final Board copy() {
        return new SquareBoard(this);
    }

    protected final int getWidth() {
        return width;
    }

    protected final int getHeight() {
        return height;
    }

    public final byte neighborCount() {
        return 8;
    }

    public final byte directionUp() {
        return 0;
    }

    public final byte directionLeft() {
        return 2;
    }

    public final byte directionRight() {
        return 3;
    }

    public final byte directionDown() {
        return 1;
    }

    private int wrapColumn(int idx) {
        return wrapIndex(wrapX, idx, width);
    }

    private int wrapRow(int idx) {
        return wrapIndex(wrapY, idx, height);
    }

    protected final int columnOf(int idx) {
        return idx % width;
    }

    protected final int rowOf(int idx) {
        return idx / width;
    }

    /**
     * On a 10-wide board without wrapping, cell 9 moving right clamps x to 9, and the step back
     * gives 8, so the result is -1. With wrapping, x becomes 0 and the step back returns to 9.
     */
    public final byte neighborInDirection(byte cellIdx, byte direction) {
        final byte opposite = oppositeOf[direction];
        final int x = cellIdx % width;
        final int y = cellIdx / width;
        final int adjX = wrapColumn(x + deltaX[direction]);
        final int adjY = wrapRow(y + deltaY[direction]);
        // stepping back in the opposite direction must lead to the start cell
        final int mirrX = wrapColumn(adjX + deltaX[opposite]);
        final int mirrY = wrapRow(adjY + deltaY[opposite]);
        if (mirrX == x && mirrY == y) {
            final byte result = (byte)(adjY*width + adjX);
            if (result < 0 || result >= cells.length) {
                return -1;
            }
            return result;
        } else {
            return -1;
        }
    }

    public final byte indexOf(int column, int row) {
        return (byte) (row * width + column);
    }

    public final byte centerCell() {
        return indexOf(width / 2, height / 2);
    }

    public final void paint(Painter painter) {
        painter.flush();
        for (byte i = 0; i < cells.length; i++) {
            paintCell(cells[i], painter);
        }
    }

    public final void paintCell(Cell cell, Painter painter) {
        // Each cell takes one unit, placed at its column and row.
        painter.drawCellAt(cell, cell.value % width, cell.value / width, 1);
    }

    public final int pixelWidth() {
        return width;
    }

    public final int pixelHeight() {
        return height;
    }

    static MoveRule getColumnRules() {
        return columnRules;
    }

    static MoveRule getRowRules() {
        return rowRules;
    }
}
