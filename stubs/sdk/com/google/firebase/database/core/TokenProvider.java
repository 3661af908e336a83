// Stands in for firebase-database's internal TokenProvider (only the completion listener the
// app's SuccessDispatcher names).
package com.google.firebase.database.core;

public interface TokenProvider {
    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }
}
