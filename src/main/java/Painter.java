/**
 * Callback that draws a cell at a grid column and row with a span, plus a flush step.
 */
public interface Painter {
    void flush();

    void drawCellAt(Cell cell, int column, int row, int span);
}
