/*
 * Builds the request that asks for a permission, using an identification URL and an identification
 * field. The executors go to the UpdateUserLocationUseCase base, and the repository and
 * connectivity use case are kept in public fields. buildUseCaseObservable casts its argument to
 * Params, calls internetConnectionUseCase.check(), and passes a new RequestPermissionFunction
 * holding this use case and the params to c. It returns the resulting j0.a.a.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.RequestPermissionFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestPermissionUseCase extends UpdateUserLocationUseCase {

    /**
     * Not final, so either field can be replaced after construction; buildUseCaseObservable reads
     * internetConnectionUseCase each time it runs, so only later builds see a replacement.
     */
    public UserRepository userRepository;
    public InternetConnectionUseCase internetConnectionUseCase;

    public RequestPermissionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public j0.a.a buildUseCaseObservable(Object o) {
        // Throws ClassCastException for any argument that is not a Params; null goes on unchanged.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        j0.a.a completable = internetConnectionUseCase.check().c(new RequestPermissionFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {

        private final String identificationField;
        private final String identificationUrl;

        /**
         * The URL comes first and the field second, the reverse of the declaration order. Both are
         * Strings, so a swapped call compiles and stores each value under the wrong name.
         */
        private Params(String identificationUrl, String identificationField) {
            this.identificationUrl = identificationUrl;
            this.identificationField = identificationField;
        }

        // Marker overload that exposes the private constructor
        public Params(String identificationUrl, String identificationField, DefaultConstructorMarker marker) {
            this(identificationUrl, identificationField);
        }

        public final String getIdentificationField() {
            return identificationField;
        }

        public final String getIdentificationUrl() {
            return identificationUrl;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }

        /**
         * Initialised once with a null marker; Companion has no state.
         */
        public static final Companion Companion = new Companion(null);
    }
}
