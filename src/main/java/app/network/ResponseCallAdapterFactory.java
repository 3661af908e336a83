package app.network;

import java.lang.reflect.Type;

import sl.b_2;
import sl.c_2;
import sl.r_2;

/**
 * Reports the given type unchanged from b() and wraps each call passed to a() in a new
 * ResponseCall.
 */
public final class ResponseCallAdapterFactory<T> implements c_2<T, b_2<T>> {

    public final Type type;

    public ResponseCallAdapterFactory(Type type) {
        this.type = type;
    }

    @Override
    public final Object a(r_2 originalCall) {
        return new ResponseCall<>(originalCall);
    }

    @Override
    public final Type b() {
        return this.type;
    }
}
