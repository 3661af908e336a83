/*
 * Reports wall-clock epoch milliseconds, which jump when device time changes.
 */
package app.time2;

import com.google.android.datatransport.runtime.time.Clock;

public final class WallClock implements Clock {
    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }
}
