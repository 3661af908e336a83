package app.time2;

import app.inject.ValueProvider;

public final class ElapsedRealtimeClockProvider implements ValueProvider {

    public static final class ElapsedRealtimeClockProviderHolder {
        public static final ElapsedRealtimeClockProvider instance = new ElapsedRealtimeClockProvider();
    }

    /**
     * Each get() builds a new ElapsedRealtimeClock; the holder shares one provider instance.
     */
    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}
