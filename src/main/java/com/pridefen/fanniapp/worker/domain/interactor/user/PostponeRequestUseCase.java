/*
 * Builds the request that postpones a service request for a given reason. The executors go to the
 * UpdateUserLocationUseCase base, and the repository and connectivity use case are kept in public
 * fields. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new PostponeRequestFunction holding this use
 * case and the params to c. It returns the resulting j0.a.a.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.PostponeRequestFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostponeRequestUseCase extends UpdateUserLocationUseCase {

    /**
     * Not final, so these can be reassigned later; each build call reads the current
     * internetConnectionUseCase.
     */
    public UserRepository userRepository;
    public InternetConnectionUseCase internetConnectionUseCase;

    public PostponeRequestUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public j0.a.a buildUseCaseObservable(Object o) {
        // Throws ClassCastException for a non-Params argument; null goes on as null params.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        j0.a.a completable = internetConnectionUseCase.check().c(new PostponeRequestFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {

        private final String reason;
        private final String requestId;

        /**
         * The order is requestId then reason, the reverse of the field declarations. Both are
         * Strings, so swapping them compiles and mislabels the values.
         */
        private Params(String requestId, String reason) {
            this.requestId = requestId;
            this.reason = reason;
        }

        // Marker overload that exposes the private constructor
        public Params(String requestId, String reason, DefaultConstructorMarker marker) {
            this(requestId, reason);
        }

        public final String getReason() {
            return reason;
        }

        public final String getRequestId() {
            return requestId;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Initialised once with a null marker; Companion carries no data.
         */
        public static final Companion Companion = new Companion(null);
    }
}
