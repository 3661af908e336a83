/*
 * Drives the worker's requests list, keeping request, loading, error and auth-failure state in
 * fields that callers observe. The constructor reads the cached worker location, gives isLoading
 * TRUE and starts InitialLoadBlock with this view model. loadRequests fetches requests with the
 * "done,active,pending" argument, marks the ones the logged-in worker already applied to and hands
 * the list to requests, while failures become a message or the authError flag. a stops the
 * requests use case's subscriptions and cancels the two apply use cases and the arrival-estimate
 * one, which this class otherwise only holds.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requests.workerRequests;

import app.worker.main.core.data.base.BaseUseCase;
import app.worker.main.core.data.domain.usecases.ApplyToPrivateRequestUseCase;
import app.worker.main.core.data.domain.usecases.ApplyToRequestUseCase;
import app.worker.main.core.data.domain.usecases.CalculateAndSendEstimateArrivalTimeUseCase;
import app.worker.main.core.data.domain.usecases.GetAdsUseCase;
import app.worker.main.core.data.domain.usecases.GetCachedWorkerLocationUseCase;
import app.worker.main.core.data.domain.usecases.GetRequestsUseCase;
import app.worker.main.core.data.domain.usecases.GetUserUseCase;
import app.worker.main.core.data.errors.NetworkException;
import app.worker.main.core.ui.screens.home.requests.workerrequests.InitialLoadBlock;

import com.pridefen.fanniapp.worker.data.model.Advertisement;
import com.pridefen.fanniapp.worker.data.model.ErrorMessageResponse;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.data.model.Location;
import com.pridefen.fanniapp.worker.data.model.LoginResponse;
import com.pridefen.fanniapp.worker.data.model.PlainUser;
import com.pridefen.fanniapp.worker.data.model.WorkerInfo;
import com.pridefen.fanniapp.worker.data.model.WorkerRequestsResponse;

import d.i.d.k;
import d.k.a.h;

import f0.h.b.e;
import f0.o.r;
import f0.o.y;

import j0.a.v.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import l0.l;
import l0.m.g;
import l0.p.c.i;

import m0.h0_2;

import p0.a0;

public final class WorkerRequestsViewModel extends y {
    public r<Boolean> applySuccess;
    public GetAdsUseCase getAdsUseCase;
    public GetCachedWorkerLocationUseCase getCachedWorkerLocation;
    public GetRequestsUseCase getRequestsUseCase;
    public GetUserUseCase getUserUseCase;
    public r<List<Advertisement>> ads;
    public ApplyToRequestUseCase applyToRequestUseCase;
    public ApplyToPrivateRequestUseCase applyToPrivateRequestUseCase;
    public CalculateAndSendEstimateArrivalTimeUseCase calculateAndSendEstimateArrivalTimeUseCase;
    public r<l> locationState;
    public r<Boolean> authError;
    public r<Boolean> requestsLoading;
    public r<String> errorMessage;
    public r<ArrayList<FenranoRequest>> requests;
    public r<Boolean> isLoading;
    /**
     * Holds the last object handed to the callback's d, null included, and is assigned before any
     * of the list handling there.
     */
    public WorkerRequestsResponse lastResponse;
    /**
     * Filled once in the constructor from getCachedWorkerLocation and not reassigned in this
     * class.
     */
    public Location workerLocation;

    public WorkerRequestsViewModel(GetRequestsUseCase getRequestsUseCase, GetCachedWorkerLocationUseCase getCachedWorkerLocation, GetUserUseCase getUserUseCase, ApplyToRequestUseCase applyToRequestUseCase, ApplyToPrivateRequestUseCase applyToPrivateRequestUseCase, CalculateAndSendEstimateArrivalTimeUseCase calculateAndSendEstimateArrivalTimeUseCase, GetAdsUseCase getAdsUseCase) {
        i.e(getRequestsUseCase, "getRequestsUseCase");
        i.e(getCachedWorkerLocation, "getCachedWorkerLocation");
        i.e(getUserUseCase, "getUserUseCase");
        i.e(applyToRequestUseCase, "applyToRequestUseCase");
        i.e(applyToPrivateRequestUseCase, "applyToPrivateRequestUseCase");
        i.e(calculateAndSendEstimateArrivalTimeUseCase, "calculateAndSendEstimateArrivalTimeUseCase");
        i.e(getAdsUseCase, "getAdsUseCase");
        this.getRequestsUseCase = getRequestsUseCase;
        this.getCachedWorkerLocation = getCachedWorkerLocation;
        this.getUserUseCase = getUserUseCase;
        this.applyToRequestUseCase = applyToRequestUseCase;
        this.applyToPrivateRequestUseCase = applyToPrivateRequestUseCase;
        this.calculateAndSendEstimateArrivalTimeUseCase = calculateAndSendEstimateArrivalTimeUseCase;
        this.getAdsUseCase = getAdsUseCase;
        this.isLoading = new r<>();
        this.ads = new r<>();
        this.locationState = new r<>();
        this.requestsLoading = new r<>();
        this.applySuccess = new r<>();
        this.errorMessage = new r<>();
        this.authError = new r<>();
        this.requests = new r<>();
        // The location and isLoading are set before InitialLoadBlock is created with this view
        // model, so both are already in place for anything that block reads; isLoading is not set
        // back anywhere in this class.
        this.workerLocation = this.getCachedWorkerLocation.execute();
        this.isLoading.j(true);
        h.M(e.Z(this), null, null, new InitialLoadBlock(this, null), 3, null);
    }

    @Override
    public void a() {
        // The requests use case's subscriptions are disposed directly unless already disposed
        BaseUseCase requestsUseCase = this.getRequestsUseCase;
        if (!requestsUseCase.disposables.h_2) {
            requestsUseCase.disposables.f();
        }
        // The other three use cases are stopped through their cancel method; getAdsUseCase,
        // getCachedWorkerLocation and getUserUseCase are left alone here.
        this.applyToPrivateRequestUseCase.cancel();
        this.applyToRequestUseCase.cancel();
        this.calculateAndSendEstimateArrivalTimeUseCase.cancel();
    }

    public final void loadRequests() {
        // requestsLoading, not isLoading, tracks this fetch; d and a give it FALSE, while b leaves
        // it as is.
        this.requestsLoading.j(Boolean.TRUE);
        this.getRequestsUseCase.execute(new a() {
            @Override
            public void d(Object o) {
                WorkerRequestsResponse requestsResponse = (WorkerRequestsResponse) o;
                WorkerRequestsViewModel.this.requestsLoading.j(Boolean.FALSE);
                WorkerRequestsViewModel.this.lastResponse = requestsResponse;
                List<FenranoRequest> requestList;
                if (requestsResponse != null) {
                    requestList = requestsResponse.getRequests();
                } else {
                    requestList = null;
                }
                i.c(requestList);
                for (FenranoRequest request : requestList) {
                    List appliedWorkers = request.getAppliedWorkers();
                    // A null appliedWorkers list is replaced by g.g so the inner loop can run
                    // without a null check.
                    if (appliedWorkers == null) {
                        appliedWorkers = g.g;
                    }
                    // Mark requests the logged-in worker has already applied to
                    for (WorkerInfo workerInfo : (List<WorkerInfo>) appliedWorkers) {
                        String workerId = workerInfo.getId();
                        // The logged-in user is fetched anew for every applied worker; a null
                        // LoginResponse or PlainUser leaves the compared id null.
                        LoginResponse loginResponse = WorkerRequestsViewModel.this.getUserUseCase.execute();
                        PlainUser plainUser;
                        String loggedInWorkerId;
                        if (loginResponse != null && (plainUser = loginResponse.getPlainUser()) != null) {
                            loggedInWorkerId = plainUser.getId();
                        } else {
                            loggedInWorkerId = null;
                        }
                        // On a match the request is flagged and the inner loop stops; requests
                        // with no match keep whatever appliedByLoggedInWorker value they arrived
                        // with. For example, applied ids A then B with logged-in id B flag the
                        // request on the second pass, and a third id would not be checked.
                        if (l0.u.h.b(workerId, loggedInWorkerId, false, 2)) {
                            request.setAppliedByLoggedInWorker(true);
                            break;
                        }
                    }
                }
                List<FenranoRequest> loadedRequests = null;
                if (requestsResponse != null) {
                    loadedRequests = requestsResponse.getRequests();
                }
                i.c(loadedRequests);
                WorkerRequestsViewModel.this.requests.j((ArrayList) loadedRequests);
            }

            @Override
            public void b() {
            }

            @Override
            public void a(Throwable e) {
                WorkerRequestsViewModel.this.requestsLoading.j(Boolean.FALSE);
                // Errors of type l have their response body converted to an ErrorMessageResponse;
                // the default locale's language matched against "ar" by l0.u.h.a chooses
                // getMessage, otherwise getMessageEn.
                if (e instanceof p0.l) {
                    try {
                        k gson = new k();
                        a0 errorResponse = ((p0.l) e).h;
                        h0_2 errorBody;
                        String errorJson;
                        if (errorResponse != null && (errorBody = errorResponse.c) != null) {
                            errorJson = errorBody.e();
                        } else {
                            errorJson = null;
                        }
                        ErrorMessageResponse errorMessageResponse = (ErrorMessageResponse) gson.c(errorJson, ErrorMessageResponse.class);
                        String language = Locale.getDefault().getLanguage();
                        i.d(language, "Locale.getDefault().getLanguage()");
                        if (l0.u.h.a(language, "ar", false, 2)) {
                            i.c(errorMessageResponse);
                            WorkerRequestsViewModel.this.errorMessage.j(errorMessageResponse.getMessage());
                        } else {
                            i.c(errorMessageResponse);
                            WorkerRequestsViewModel.this.errorMessage.j(errorMessageResponse.getMessageEn());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        WorkerRequestsViewModel.this.errorMessage.j("An error has occurred");
                    }
                } else if (e instanceof NetworkException) {
                    WorkerRequestsViewModel.this.authError.j(Boolean.TRUE);
                }
            }
        }, "done,active,pending");
    }
}
