/*
 * Builds the request that withdraws a given amount of income to a mobile number. The executors go
 * to the ResultUseCase base. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new WithdrawIncomeFunction holding this use case
 * and the params to g. The result is typed d_2, as in AuthorizeTransactionUseCase, rather than the
 * j0.a.a returned by the UpdateUserLocationUseCase subclasses.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.WithdrawIncomeFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.ResultUseCase;

import j0.a.d_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WithdrawIncomeUseCase extends ResultUseCase {

    /**
     * Final and public: set once here and reachable from the function, which receives this.
     */
    public final UserRepository userRepository;
    public final InternetConnectionUseCase internetConnectionUseCase;

    public WithdrawIncomeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public d_2 buildUseCaseObservable(Object o) {
        // A non-Params argument throws ClassCastException; a null argument passes the cast.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        d_2 result = internetConnectionUseCase.check().g(new WithdrawIncomeFunction<>(this, params));
        return result;
    }

    @Keep
    public static final class Params {

        /**
         * The mobile number is stored as given, with no format check.
         */
        private final String MobileNumber;
        /**
         * Any double is accepted, including zero, negative values or NaN.
         */
        private final double amount;

        /**
         * The mobile number comes first and the amount second; because the types differ, swapping
         * them does not compile.
         */
        private Params(String mobileNumber, double amount) {
            this.MobileNumber = mobileNumber;
            this.amount = amount;
        }

        // Marker overload that exposes the private constructor
        public Params(String mobileNumber, double amount, DefaultConstructorMarker marker) {
            this(mobileNumber, amount);
        }

        public final double getAmount() {
            return amount;
        }

        public final String getMobileNumber() {
            return MobileNumber;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Created once with a null marker; it holds no state.
         */
        public static final Companion Companion = new Companion(null);
    }
}
