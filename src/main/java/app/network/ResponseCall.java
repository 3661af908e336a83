/*
 * Passes a retrofit Call unchanged to CallDelegate, with one type for both its type parameters.
 */
package app.network;

import retrofit2.Call;

public final class ResponseCall<T> extends CallDelegate<T, T> {
    public ResponseCall(Call<T> call) {
        super(call);
    }
}
