/*
 * Builds the request that cancels a postponement, identified by a request id and a customer id.
 * The executors go to the UpdateUserLocationUseCase base, and the repository and connectivity use
 * case are kept as public fields. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new CancelPostponeRequestFunction holding this
 * use case and the params to c. It returns the resulting j0.a.a.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.CancelPostponeRequestFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelPostponeRequestUseCase extends UpdateUserLocationUseCase {

    /**
     * Not final, so these can be reassigned after construction; buildUseCaseObservable reads
     * internetConnectionUseCase on every call, so a reassignment only affects builds made
     * afterwards.
     */
    public UserRepository userRepository;
    public InternetConnectionUseCase internetConnectionUseCase;

    public CancelPostponeRequestUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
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
        j0.a.a completable = internetConnectionUseCase.check().c(new CancelPostponeRequestFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {
        private final String requestId;
        private final String customerId;

        private Params(String requestId, String customerId) {
            this.requestId = requestId;
            this.customerId = customerId;
        }

        // Marker overload that exposes the private constructor
        public Params(String requestId, String customerId, DefaultConstructorMarker marker) {
            this(requestId, customerId);
        }

        public final String getCustomerId() {
            return customerId;
        }

        public final String getRequestId() {
            return requestId;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Created once with a null marker; it carries no state.
         */
        public static final Companion Companion = new Companion(null);
    }
}
