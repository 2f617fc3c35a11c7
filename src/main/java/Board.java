/**
 * Holds a game grid as an array of cells, plus three bit sets for flags, revealed cells and mines,
 * all keyed by each cell's value field, along with the lost and won state. Subclass constructors
 * fill the array through createCells and buildLayout, and they supply the geometry: neighbor
 * lookup by direction, the center cell, sizes and painting. openCell interprets a cell's reveal
 * result and updates lost or won. The copy constructor asks each cell for a copy bound to the new
 * board and builds new sets from the old ones.
 */
public abstract class Board {

    private static int instanceCount = 0;

    /**
     * Set by the subclass constructor through createCells before buildLayout runs.
     */
    protected Cell[] cells;
    private MoveRule rules;
    private BitSet64 flagged;
    private BitSet64 revealed;
    private BitSet64 mines;
    private boolean lost;
    private boolean won;

    protected Board(MoveRule rules) {
        instanceCount++;
        cells = null;
        lost = false;
        won = false;
        this.rules = rules;
        flagged = new BitSet64();
        revealed = new BitSet64();
        mines = new BitSet64();
    }

    /**
     * Makes one BoardCell per slot and passes the slot index, so slot i holds the cell built for
     * index i; the counter is a byte like every cell index.
     */
    protected final Cell[] createCells(int count) {
        Cell[] result = new Cell[count];
        for (byte i = 0; i < count; i++) {
            result[i] = new BoardCell(this, i);
        }
        return result;
    }

    /**
     * When completing, rewrites indices 1..columns-1 and the starts of rows 1..rows-1; the corner
     * cell is always replaced last.
     */
    protected final void buildLayout(int columns, int rows, boolean completing,
                               boolean includeCorner, CellFactory factory) {
        // Index 0 is the corner on completing boards. Other boards use the last slot instead, the
        // extra cell their constructors add beyond the grid.
        byte corner = 0;
        if (completing) {
            // Index 0 is skipped here because it becomes the corner.
            for (byte src = 1; src < columns; src++)
                cells[src] = factory.createColumnCell(src);
            // Row 0's start is the corner, so row cells begin at offset 1; the factory's rowStart
            // turns each offset into an array index for its layout.
            for (byte off = 1; off < rows; off++) {
                byte dest = factory.rowStart(off);
                cells[dest] = factory.createRowCell(dest);
            }
        } else {
            corner = (byte) (cells.length-1);
        }
        cells[corner] = new CellClosed(this, corner);
    }

    public Board(Board other) {
        instanceCount++;
        cells = null;
        lost = false;
        won = false;
        int size = other.cells.length;
        // Each cell is copied with this board as its owner, so lookups through the copy go to the
        // new board's sets.
        cells = new Cell[size];
        for (int i = 0; i < size; i++) {
            cells[i] = other.cells[i].copyFor(this);
        }
        this.rules = other.rules;
        flagged = new BitSet64(other.flagged);
        revealed = new BitSet64(other.revealed);
        mines = new BitSet64(other.mines);
    }

    public final boolean isFlagged(Cell cell) {
        return flagged.contains(cell.value);
    }

    public final void toggleFlag(Cell cell) {
        // A false result from remove means the flag was not set, so the value is added instead,
        // flipping the flag either way.
        if (!flagged.remove(cell.value)) {
            flagged.add(cell.value);
        }
    }

    public final boolean isRevealed(Cell cell) {
        return revealed.contains(cell.value);
    }

    /**
     * Returns 0 for an already revealed cell. Otherwise it marks the cell and returns -1 for a
     * mine or 1 for a safe cell, the codes openCell switches on.
     */
    public final int reveal(Cell cell) {
        if (isRevealed(cell)) {
            return 0;
        } else {
            revealed.add(cell.value);
        }
        return cell.isMine() ? -1 : 1;
    }

    public final boolean isMine(Cell cell) {
        return mines.contains(cell.value);
    }

    public final void setMine(Cell cell, boolean mine) {
        if (mine)
            mines.add(cell.value);
        else
            mines.remove(cell.value);
    }

    public abstract Board copy();

    public abstract byte neighborCount();

    public abstract byte directionUp();

    public abstract byte directionLeft();

    public abstract byte directionRight();

    public abstract byte directionDown();

    public abstract byte neighborInDirection(byte cellIdx, byte direction);

    public abstract byte centerCell();

    public final byte cellCount() {
        return (byte) cells.length;
    }

    // wraps around when enabled, otherwise clamps to [0, limit)
    protected final int wrapIndex(boolean enabled, int idx, int limit) {
        if (enabled) {
            if (idx < 0) {
                // Java's remainder keeps the sign, so -1 % 10 is -1 and adding limit moves it into
                // range; the last remainder takes an exact multiple such as -10 to 0.
                return (limit + idx % limit) % limit;
            } else if (idx >= limit) {
                // A positive overflow takes the plain remainder, e.g. 12 with limit 10 gives 2.
                return idx % limit;
            } else {
                return idx;
            }
        } else {
            // Clamping maps -3 to 0 and, with limit 10, maps 12 to 9.
            if (idx < 0) {
                return 0;
            } else if (idx >= limit) {
                return limit - 1;
            } else {
                return idx;
            }
        }
    }

    public final Cell cellAt(byte idx) {
        return cells[idx];
    }

    public final void forEachCell(CellListener visitor) {
        for (int i = 0; i < cells.length; i++) {
            visitor.test(cells[i]);
        }
    }

    public void paint(Painter painter) {
        painter.flush();
        forEachCell(new PaintVisitor(this, painter));
    }

    public abstract void paintCell(Cell cell, Painter painter);

    /**
     * Returns true when the reveal changed the board and false for an already revealed cell. A
     * mine sets lost; a safe cell on a game not yet lost runs the win check.
     */
    public final boolean openCell(byte idx) {
        switch (cells[idx].reveal()) {
        case -1:
            lost = true;
            return true;
        case 1:
            if (!lost) {
                // the game is won once exactly the non-mine cells are revealed
                for (byte i = 0; i < cells.length; i++) {
                    if ((cells[i].isMine() && isRevealed(cells[i]))
                        || (!cells[i].isMine() && !isRevealed(cells[i]))) {
                        // Any mismatch means the game goes on, and the call still reports a
                        // change.
                        return true;
                    }
                }
                // On a win, every unflagged mine gets flagged.
                forEachCell(new RevealVisitor(this));
                won = true;
            }
            return true;
        case 0:
        default:
            return false;
        }
    }

    public final MoveRule getRules() {
        return rules;
    }

    /**
     * Offers each neighbour of start to a FindVisitor and reports whether end was among them.
     */
    public final boolean canReach(byte end, byte start) {
        FindVisitor visitor = new FindVisitor(this, end);
        cells[start].forEachNeighbour(visitor);
        return visitor.found;
    }

    public final boolean isLost() {
        return lost;
    }

    public final boolean isWon() {
        return won;
    }

    public final boolean isFinished() {
        return won || lost;
    }

    /**
     * For each cell, the running value shifts left by one and has its top byte folded into the low
     * bits; the low bit is then set to the cell's mine state, so the result depends only on the
     * mines and their order.
     */
    public int hashCode() {
        int result = 0;
        for (byte i = 0; i < cells.length; i++) {
            result = (result<<1) ^ result>>>24;
            // lowest bit records whether this cell is a mine
            if (cells[i].isMine()) {
                result |= 0x01;
            } else {
                result &= ~0x01;
            }
        }
        return result;
    }

    public abstract int pixelWidth();

    public abstract int pixelHeight();
}
