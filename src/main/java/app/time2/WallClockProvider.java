/*
 * Returns a new WallClock from every get call, and the holder keeps one shared provider.
 */
package app.time2;

import javax.inject.Provider;

public final class WallClockProvider implements Provider {

    public static final class WallClockProviderHolder {
        public static final WallClockProvider instance = new WallClockProvider();
    }

    @Override
    public final Object get() {
        return new WallClock();
    }
}
