package app.network;

import sl.b_2;

/**
 * Uses the same type on both sides of CallDelegate and adds no behavior of its own.
 */
public final class ResponseCall<T> extends CallDelegate<T, T> {
    public ResponseCall(b_2<T> call) {
        super(call);
    }
}
