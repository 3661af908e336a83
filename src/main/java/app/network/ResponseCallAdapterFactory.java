package app.network;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Reports the given type unchanged from responseType() and wraps each call passed to adapt() in a
 * new ResponseCall.
 */
public final class ResponseCallAdapterFactory<T> implements CallAdapter<T, Call<T>> {

    public final Type type;

    public ResponseCallAdapterFactory(Type type) {
        this.type = type;
    }

    @Override
    public final Call<T> adapt(Call<T> originalCall) {
        return new ResponseCall<>(originalCall);
    }

    @Override
    public final Type responseType() {
        return this.type;
    }
}
