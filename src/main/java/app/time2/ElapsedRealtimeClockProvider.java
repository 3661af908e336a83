/*
 * Creates a new ElapsedRealtimeClock on each get call, and the nested holder keeps one shared
 * provider instance.
 */
package app.time2;

import javax.inject.Provider;

public final class ElapsedRealtimeClockProvider implements Provider {

    public static final class ElapsedRealtimeClockProviderHolder {
        public static final ElapsedRealtimeClockProvider instance = new ElapsedRealtimeClockProvider();
    }

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}
