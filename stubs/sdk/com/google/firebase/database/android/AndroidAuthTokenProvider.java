// Stands in for firebase-database's AndroidAuthTokenProvider: b is its getToken success lambda,
// which hands the token of the auth result to the listener.
package com.google.firebase.database.android;

import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public class AndroidAuthTokenProvider {
    public static void b(TokenProvider.GetTokenCompletionListener listener, GetTokenResult result) {
        listener.onSuccess(result.getToken());
    }
}
