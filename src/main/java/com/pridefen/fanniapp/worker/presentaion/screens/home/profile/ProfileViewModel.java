/*
 * Holds what the profile screen needs: four use cases for the user, the cached worker, the cached
 * worker details and the account details, plus holders for loading, refreshing, error and
 * error-message state. The constructor only stores the use cases and creates the holders; it loads
 * no data itself.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.profile;

import com.pridefen.fanniapp.worker.data.model.LoginResponse;
import com.pridefen.fanniapp.worker.data.model.WorkerDetails;

import app.main.core.module.domain.usecase.worker.GetCachedWorkerUseCase;
import app.main.core.module.domain.usecase.worker.GetUserUseCase;
import app.main.core.module.domain.usecase.worker.GetWorkerAccountDetailsUseCase;
import app.main.core.module.domain.usecase.worker.GetWorkerCachedDetailsUseCase;

import f0.o.r;
import f0.o.y;

import l0.p.c.i;

public final class ProfileViewModel extends y {
    public r<String> errorMessage;
    public r<Boolean> isLoading;
    public r<Boolean> isRefreshing;
    /**
     * Left null by the constructor, as is workerDetails below; both stay null until something
     * assigns them, so any reader must handle null.
     */
    public LoginResponse loginResponse;
    public GetCachedWorkerUseCase getCachedWorkerUseCase;
    public GetWorkerCachedDetailsUseCase getWorkerCachedDetailsUseCase;
    public GetUserUseCase getUserUseCase;
    public GetWorkerAccountDetailsUseCase getWorkerAccountDetailsUseCase;
    public WorkerDetails workerDetails;
    public r<Boolean> isError;

    public ProfileViewModel(GetCachedWorkerUseCase getCachedWorkerUseCase, GetWorkerCachedDetailsUseCase getWorkerCachedDetailsUseCase, GetUserUseCase getUserUseCase, GetWorkerAccountDetailsUseCase getWorkerAccountDetailsUseCase) {
        i.e(getCachedWorkerUseCase, "getCachedWorkerUseCase");
        i.e(getWorkerCachedDetailsUseCase, "getWorkerCachedDetailsUseCase");
        i.e(getUserUseCase, "getUserUseCase");
        i.e(getWorkerAccountDetailsUseCase, "getWorkerAccountDetailsUseCase");
        this.getCachedWorkerUseCase = getCachedWorkerUseCase;
        this.getWorkerCachedDetailsUseCase = getWorkerCachedDetailsUseCase;
        this.getUserUseCase = getUserUseCase;
        this.getWorkerAccountDetailsUseCase = getWorkerAccountDetailsUseCase;
        this.isLoading = new r<>();
        this.isError = new r<>();
        this.errorMessage = new r<>();
        this.isRefreshing = new r<>();
    }
}
