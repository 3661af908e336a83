package app.time2;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    /**
     * Milliseconds since boot, including deep sleep; wall-clock changes do not move it.
     */
    @Override
    public final long currentTime() {
        return SystemClock.elapsedRealtime();
    }
}
