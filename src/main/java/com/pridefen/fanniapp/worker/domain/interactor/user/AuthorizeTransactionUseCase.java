/*
 * Builds the reactive request that authorizes a transaction for a username and amount. The
 * constructor passes the two executors to the ResultUseCase base and keeps the repository and
 * connectivity use case. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new AuthorizeTransactionFunction holding this
 * use case and the params to g. The result is typed d_2, as in WithdrawIncomeUseCase, while the
 * UpdateUserLocationUseCase subclasses here return j0.a.a through c.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.AuthorizeTransactionFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.ResultUseCase;

import j0.a.d_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthorizeTransactionUseCase extends ResultUseCase {

    /**
     * Public and final: set once here, and readable from the function object, which receives this.
     */
    public final UserRepository userRepository;
    public final InternetConnectionUseCase internetConnectionUseCase;

    public AuthorizeTransactionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public d_2 buildUseCaseObservable(Object o) {
        // Any argument other than a Params throws ClassCastException here; a null argument passes
        // the cast and reaches the function as null params.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        d_2 result = internetConnectionUseCase.check().g(new AuthorizeTransactionFunction<>(this, params));
        return result;
    }

    @Keep
    public static final class Params {
        private final String username;
        /**
         * Stored as given, with no check for a negative, zero or NaN amount.
         */
        private final double amount;

        private Params(String username, double amount) {
            this.username = username;
            this.amount = amount;
        }

        // Marker overload that exposes the private constructor
        public Params(String username, double amount, DefaultConstructorMarker marker) {
            this(username, amount);
        }

        public final double getAmount() {
            return amount;
        }

        public final String getUsername() {
            return username;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Built once when Params is initialised, with a null marker; Companion holds no state.
         */
        public static final Companion Companion = new Companion(null);
    }
}
