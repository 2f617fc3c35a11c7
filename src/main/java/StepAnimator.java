final class StepAnimator extends CellPainterBase implements Painter {
    public final void flush() {
    }

    /**
     * Repaints the cell grown by 3 px per side: x=10 and width 16 repaint from 7 with width 22.
     */
    protected final void drawCellBox(Cell cell, int x, int y, int width, int height) {
        owner.repaint(x - 3, y - 3, width + 6, height + 6);
    }

    StepAnimator(GameCanvas mainGame) {
        super(mainGame);
        this.owner = mainGame;
    }

    private final GameCanvas owner;

}
