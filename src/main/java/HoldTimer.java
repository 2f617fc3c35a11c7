/**
 * A thread that waits until 750 ms have passed since it was constructed and then calls
 * GameCanvas.flagCursorOf on its owner, unless finished is set first. It sleeps only for the time
 * left, and an interrupt just leads to a recheck.
 */
final class HoldTimer extends Thread {
    private final GameCanvas owner;

    private final long startTime = System.currentTimeMillis();

    public boolean finished = false;

    public boolean onSelected;

    public final long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    public final void run() {
        for (;;) {
            if (finished) {
                return;
            }

            long interval = 750L - elapsedMillis();
            if (interval > 0) {
                try {
                    sleep(interval);
                } catch (InterruptedException e) {
                }
            } else {
                finished = true;
                GameCanvas.flagCursorOf(owner);
                return;
            }
        }
    }

    public HoldTimer(GameCanvas owner, boolean onSelected) {
        super();
        this.owner = owner;
        this.onSelected = onSelected;
    }
}
