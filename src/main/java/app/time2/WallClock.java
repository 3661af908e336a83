package app.time2;

public final class WallClock implements Clock {
    /**
     * Epoch milliseconds; jumps when the device time is changed, so intervals can go negative.
     */
    @Override
    public final long currentTime() {
        return System.currentTimeMillis();
    }
}
