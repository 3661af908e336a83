/*
 * Builds the request that updates a request's cost details: the worker's wage, the parts cost, a
 * parts invoice URL and a list of work done items. The executors go to the
 * UpdateUserLocationUseCase base. buildUseCaseObservable casts its argument to Params, calls
 * internetConnectionUseCase.check(), and passes a new PatchCostDetailsFunction holding this use
 * case and the params to c. It returns the resulting j0.a.a.
 */
package com.pridefen.fanniapp.worker.domain.interactor.user;

import androidx.annotation.Keep;

import app.worker.shared.core.domain.executor.PostExecutionThread;
import app.worker.shared.core.domain.executor.ThreadExecutor;
import app.worker.shared.core.domain.interactor.InternetConnectionUseCase;
import app.worker.shared.core.domain.interactor.user.PatchCostDetailsFunction;
import app.worker.shared.core.domain.repository.UserRepository;
import app.worker.shared.core.domain.usecase.UpdateUserLocationUseCase;

import com.pridefen.fanniapp.worker.data.model.WorkDoneItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PatchCostDetailsUseCase extends UpdateUserLocationUseCase {

    /**
     * Public and not final: either field can be replaced after construction, and the next build
     * call uses the replacement.
     */
    public UserRepository userRepository;
    public InternetConnectionUseCase internetConnectionUseCase;

    public PatchCostDetailsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            UserRepository userRepository, InternetConnectionUseCase internetConnectionUseCase) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.internetConnectionUseCase = internetConnectionUseCase;
    }

    @Override
    public j0.a.a buildUseCaseObservable(Object o) {
        // A non-Params argument throws ClassCastException here; null passes through.
        Params params = (Params) o;
        // Chains the request onto the internet connection check
        j0.a.a completable = internetConnectionUseCase.check().c(new PatchCostDetailsFunction<>(this, params));
        return completable;
    }

    @Keep
    public static final class Params {

        private final String requestId;
        private final String workersWage;
        private final String partsCost;
        private final String partsCostInvoiceUrl;
        /**
         * Kept by reference, not copied. getWorkDoneList returns this same list, so changes the
         * caller makes after construction show up in the Params, and a null list stays null.
         */
        private final List<WorkDoneItem> workDoneList;

        /**
         * The argument order is requestId, workersWage, partsCost, invoice URL, then the list. The
         * first four are all Strings, so swapping any two of them still compiles.
         */
        private Params(String requestId, String workersWage, String partsCost, String partsCostInvoiceUrl,
                List<WorkDoneItem> workDoneList) {
            this.requestId = requestId;
            this.workersWage = workersWage;
            this.partsCost = partsCost;
            this.partsCostInvoiceUrl = partsCostInvoiceUrl;
            this.workDoneList = workDoneList;
        }

        // Marker overload that exposes the private constructor
        public Params(String requestId, String workersWage, String partsCost, String partsCostInvoiceUrl,
                List<WorkDoneItem> workDoneList, DefaultConstructorMarker marker) {
            this(requestId, workersWage, partsCost, partsCostInvoiceUrl, workDoneList);
        }

        public final String getPartsCost() {
            return partsCost;
        }

        public final String getPartsCostInvoiceUrl() {
            return partsCostInvoiceUrl;
        }

        public final String getRequestId() {
            return requestId;
        }

        public final List<WorkDoneItem> getWorkDoneList() {
            return workDoneList;
        }

        public final String getWorkersWage() {
            return workersWage;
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
