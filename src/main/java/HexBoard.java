/**
 * Hex grid stored row after row, with odd rows one cell shorter; completed boards add a full-width
 * leading row and one extra column and row.
 */
public final class HexBoard extends Board {

    /**
     * Length of even rows, odd rows holding columns - 1; on completed boards this includes the
     * added column.
     */
    private final int columns;
    private final int rows;
    private final boolean wrapColumns;
    private final boolean wrapRows;
    /**
     * True on completed boards, where row 0 is a full-width header row and row parity is counted
     * from row 1.
     */
    private final boolean shifted;

    /**
     * Index d holds the direction opposite d, e.g. up 0 maps to down 5 and left 2 to right 3.
     */
    private static final byte[] oppositeOf = {
        5, 4, 3, 2, 1, 0
    };

    /**
     * Column change per direction, the first line for even rows and the second for odd rows, which
     * paintHex draws half a cell further right.
     */
    private static final byte[][] neighborDeltas = {
        { -1,  0, -1,  1, -1, 0 },
        {  0,  1, -1,  1,  0, 1 }
    };

    /**
     * Row change per direction: 0 and 1 go up a row, 2 and 3 stay, 4 and 5 go down.
     */
    private static final byte[] rowStep = {
        -1, -1, 0, 0, 1, 1
    };

    private static final MoveRule columnRules = new HexColumnRule();
    private static final MoveRule rowRules = new HexRowRule();

    /**
     * On shifted boards the rows after the header are counted from 1, so rows 0 and 1 are both
     * even and row 2 is odd.
     */
    private boolean isEvenRow(int row) {
        if (shifted && row > 0)
            row--;
        if (row%2 == 0)
            return true;
        return false;
    }

    private int rowParity(int row) {
        if (isEvenRow(row))
            return 0;
        else
            return 1;
    }

    /**
     * Maps steps 1, 2 and 3 to up 0, right 3 and the lower left direction 4; any other value gives
     * -1.
     */
    static byte stepDirection(byte val) {
        switch (val) {
            case 1: return 0;
            case 2: return 3;
            case 3: return 4;
            default: return -1;
        }
    }

    public HexBoard(int columns, int rows,
                    boolean wrapColumns, boolean wrapRows,
                    MoveRule rules, boolean completing) {
        super(rules);
        int offs = 0;
        // Completing adds a column and row; otherwise a single extra cell is added for the corner.
        if (completing) {
            columns++;
            rows++;
        } else
            offs++;
        // Odd rows are one shorter, so the count is columns*rows minus the odd rows, counted after
        // the leading row when completing, e.g. 11 columns and 11 rows give 121 - 5 = 116.
        cells = createCells(columns * rows - (completing ? rows - 1 : rows)/2 + offs);
        this.columns = columns;
        // The plain board's corner becomes an extra row: with 10 columns and 10 rows there are 100
        // - 5 + 1 = 96 cells, and index 95 is column 0 of row 10.
        this.rows = rows + offs;
        this.shifted = completing;
        this.wrapColumns = wrapColumns;
        this.wrapRows = wrapRows;
        // buildLayout gets the enlarged sizes, so on completed boards the header cells span the
        // added column and row.
        buildLayout(columns, rows, completing, true, new HexCellFactory(this));
    }

    private HexBoard(HexBoard other) {
        super(other);
        this.columns = other.columns;
        this.rows = other.rows;
        this.wrapColumns = other.wrapColumns;
        this.wrapRows = other.wrapRows;
        this.shifted = other.shifted;
    }

    public final Board copy() {
        return new HexBoard(this);
    }

    public final byte neighborCount() {
        return 6;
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
        return 5;
    }

    // odd rows hold one cell less than even rows
    private int wrapColumn(int idx, int row) {
        return wrapIndex(wrapColumns, idx,
                    isEvenRow(row) ? columns : columns - 1);
    }

    private int wrapRow(int idx) {
        return wrapIndex(wrapRows, idx, rows);
    }

    /**
     * Rows come in pairs of 2*columns - 1 cells, even row first; the pair number times two gives
     * the row, plus one when the remainder passes the even row's length. On a plain 10-column
     * board, 25 gives pair 1, remainder 6 and row 2, while 31 gives remainder 12 and row 3.
     * Shifted boards first strip the header row.
     */
    private int rowOf(byte idx) {
        int i = 0;
        if (shifted) {
            if (idx < columns) {
                return 0;
            } else {
                i++;
                idx -= columns;
            }
        }
        int n = 2*columns - 1;
        int result = idx/n;
        idx = (byte)(idx%n);
        int rowLength = isEvenRow(i) ? columns : columns - 1;
        result <<= 1;
        if (idx >= rowLength) {
            result++;
        }
        return result + i;
    }

    /**
     * Uses the same pairing as rowOf: the remainder is the column, less the even row's length in
     * an odd row. On a plain 10-column board, index 31 leaves remainder 12 and so column 2.
     */
    private int columnOf(byte idx) {
        int i = 0;
        if (shifted) {
            if (idx < columns) {
                return idx;
            } else {
                i++;
                idx -= columns;
            }
        }
        idx = (byte)(idx%(2*columns - 1));
        int rowLength = isEvenRow(i) ? columns : columns - 1;
        if (idx >= rowLength) {
            return idx - rowLength;
        }
        return idx;
    }

    /**
     * Inverts rowOf and columnOf: each full pair adds 2*columns - 1, an odd row adds the even
     * row's length, and shifted boards add the header row. Column 2 of row 3 on a plain 10-column
     * board gives 19 + 10 + 2 = 31.
     */
    private byte indexOf(int column, int row) {
        int i = 0;
        if (shifted) {
            if (row == 0)
                return (byte)column;
            else {
                i++;
                row--;
            }
        }
        byte result = (byte)(row/2 * (2*columns - 1));
        if (row%2 != 0)
            result += isEvenRow(i) ? columns : columns - 1;
        return (byte)(result + column + i*columns);
    }

    public final byte centerCell() {
        return indexOf(columns/2, rows/2);
    }

    /**
     * Moves in column and row coordinates, wrapping or clamping both. A clamp at an edge makes the
     * step back miss the start, so the result is -1, as is an index outside the array.
     */
    public final byte neighborInDirection(byte cellIdx, byte direction) {
        final byte opposite = oppositeOf[ direction ];
        final int column = columnOf(cellIdx);
        final int row = rowOf(cellIdx);
        final int adjRow = wrapRow(row + rowStep[direction]);
        final int adjColumn =
            wrapColumn(column + neighborDeltas[rowParity(row)][direction], adjRow);
        // stepping back in the opposite direction must lead to the start cell
        final int backRow = wrapRow(adjRow + rowStep[opposite]);
        final int backColumn =
            wrapColumn(adjColumn + neighborDeltas[rowParity(adjRow)][opposite], backRow);
        if (backColumn == column && backRow == row) {
            final byte result = indexOf(adjColumn, adjRow);
            if (result < 0 || result >= cells.length) {
                return -1;
            }
            return result;
        } else {
            return -1;
        }
    }

    private void paintHex(Cell cell, int column, int row,
                          int size, Painter painter) {
        // Each cell takes two units each way. Odd rows shift right by one unit, except column 0 on
        // shifted boards, where the row header stays at the left edge.
        int x = column << 1;
        int y = row << 1;
        if (rowParity(row) == 1 && (column != 0 || !this.shifted))
            x++;
        painter.drawCellAt(cell, x, y, 2);
    }

    public final void paint(Painter painter) {
        painter.flush();
        for (byte i = 0; i < cells.length; i++) {
            paintHex(cells[i], columnOf(i), rowOf(i), 2, painter);
        }
    }

    public final void paintCell(Cell cell, Painter painter) {
        paintHex(cell, columnOf(cell.value), rowOf(cell.value), 2, painter);
    }

    public final int pixelWidth() {
        // Two units per column, matching the spacing in paintHex.
        return 2 * columns;
    }

    public final int pixelHeight() {
        return 2 * rows;
    }

    /**
     * Package-level accessors through which the hex rules and the cell factory read this board's
     * geometry.
     */
    static int getRows(HexBoard board) {
        return board.rows;
    }

    static int getColumns(HexBoard board) {
        return board.columns;
    }

    static int columnOf(HexBoard board, byte idx) {
        return board.columnOf( idx );
    }

    static int rowOf(HexBoard board, byte idx) {
        return board.rowOf( idx );
    }

    static byte indexOf(HexBoard board, int column, int row) {
        return board.indexOf(column, row);
    }

    static boolean isEvenRow(HexBoard board, int row) {
        return board.isEvenRow( row );
    }

    static MoveRule getColumnRules() {
        return columnRules;
    }

    static MoveRule getRowRules() {
        return rowRules;
    }

}
