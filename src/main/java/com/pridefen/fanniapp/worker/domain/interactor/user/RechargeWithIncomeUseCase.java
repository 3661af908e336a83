/*
 * Builds the request that recharges the balance from income by a given amount. The executors go to
 * the UpdateUserLocationUseCase base. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new RechargeWithIncomeFunction holding this use
 * case and the params to c. It returns the resulting j0.a.a.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.RechargeWithIncomeFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RechargeWithIncomeUseCase extends UpdateUserLocationUseCase {

    /**
     * Final and public: fixed at construction and reachable from the function, which receives
     * this.
     */
    public final UserRepository userRepository;
    public final InternetConnectionUseCase internetConnectionUseCase;

    public RechargeWithIncomeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public j0.a.a buildUseCaseObservable(Object o) {
        // A non-Params argument throws ClassCastException; null passes through as null params.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        j0.a.a completable = internetConnectionUseCase.check().c(new RechargeWithIncomeFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {
        /**
         * Any double is accepted, including zero, negative values and NaN; no check is made here.
         */
        private final double amount;

        private Params(double amount) {
            this.amount = amount;
        }

        // Marker overload that exposes the private constructor
        public Params(double amount, DefaultConstructorMarker marker) {
            this(amount);
        }

        public final double getAmount() {
            return amount;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Created once with a null marker; it holds nothing.
         */
        public static final Companion Companion = new Companion(null);
    }
}
