/*
 * Builds the request that confirms a transaction using an OTP reference and value, a payment
 * reference, a reference number and a username. The executors go to the UpdateUserLocationUseCase
 * base. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new ConfirmTransactionFunction holding this use
 * case and the params to c, then returns the resulting j0.a.a. The repository field is public, so
 * the function, which receives this, can reach it.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.ConfirmTransactionFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfirmTransactionUseCase extends UpdateUserLocationUseCase {

    public final UserRepository userRepository;
    public final InternetConnectionUseCase internetConnectionUseCase;

    public ConfirmTransactionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public j0.a.a buildUseCaseObservable(Object o) {
        // Throws ClassCastException for any argument that is not a Params; null goes on as null
        // params.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        j0.a.a completable = internetConnectionUseCase.check().c(new ConfirmTransactionFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {

        private final String OtpReference;
        private final String OtpValue;
        private final String STCPayPmtReference;
        private final String refNumber;
        private final String username;

        /**
         * username comes first here even though its field is declared last. Because all five
         * parameters are Strings, putting two of them in the wrong order still compiles and
         * silently stores each value under the wrong field.
         */
        private Params(String username, String otpReference, String otpValue, String stcPayPmtReference,
                String refNumber) {
            this.username = username;
            this.OtpReference = otpReference;
            this.OtpValue = otpValue;
            this.STCPayPmtReference = stcPayPmtReference;
            this.refNumber = refNumber;
        }

        // Marker overload that exposes the private constructor
        public Params(String username, String otpReference, String otpValue, String stcPayPmtReference,
                String refNumber, DefaultConstructorMarker marker) {
            this(username, otpReference, otpValue, stcPayPmtReference, refNumber);
        }

        public final String getOtpReference() {
            return OtpReference;
        }

        public final String getOtpValue() {
            return OtpValue;
        }

        public final String getRefNumber() {
            return refNumber;
        }

        public final String getSTCPayPmtReference() {
            return STCPayPmtReference;
        }

        public final String getUsername() {
            return username;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Initialised once with a null marker; Companion has no fields.
         */
        public static final Companion Companion = new Companion(null);
    }
}
