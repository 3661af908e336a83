/*
 * Fetches the worker's requests and turns the response into screen state. loadRequests shows
 * progress, calls GetRequestsUseCase with a callback object, and each of that object's three
 * methods hides progress again. On success it stores the response, publishes the worker's credits,
 * updates the cached user status, picks out the active and the done request, and publishes one
 * ScreenStatus through screenStateLive. On failure it publishes either a localized errorMessage or
 * isUnauthorized, and getUser returns the stored user field.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requests;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pridefen.fanniapp.worker.data.model.ErrorMessageResponse;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.data.model.LoginResponse;
import com.pridefen.fanniapp.worker.data.model.WorkerInfo;
import com.pridefen.fanniapp.worker.data.model.WorkerRequestsResponse;

import com.google.gson.Gson;

import com.workerapp.app.core.domain.errors.UnauthorizedException;
import com.workerapp.app.core.domain.usecase.auth.LogoutUseCase;
import com.workerapp.app.core.domain.usecase.user.ChangeCachedUserStatusUseCase;
import com.workerapp.app.core.domain.usecase.user.ChangeStatusToAvailableUseCase;
import com.workerapp.app.core.domain.usecase.user.ChangeStatusToBusyUseCase;
import com.workerapp.app.core.domain.usecase.user.GetRequestsUseCase;
import com.workerapp.app.core.domain.usecase.user.GetUserUseCase;

import java.util.Locale;

import l0.u.h;

import p0.l;

public final class RequestsViewModel extends ViewModel {

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSubmitting = new MutableLiveData<>();
    public MutableLiveData<Boolean> isProgressVisible = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUnauthorized = new MutableLiveData<>();
    public MutableLiveData<Integer> credits = new MutableLiveData<>();

    //Use cases
    public ChangeCachedUserStatusUseCase changeCachedUserStatus;
    public GetRequestsUseCase getRequestsUseCase;
    public GetUserUseCase getUserUseCase;
    public ChangeStatusToAvailableUseCase changeStatusToAvailableUseCase;
    public ChangeStatusToBusyUseCase changeStatusToBusyUseCase;
    public LogoutUseCase logoutUseCase;

    /**
     * Starts as EMPTY; each successful load replaces it with a new ScreenState and also publishes
     * that state through screenStateLive.
     */
    public ScreenState screenState = new ScreenState(ScreenStatus.EMPTY);
    public MutableLiveData<ScreenState> screenStateLive = new MutableLiveData<>();


    public WorkerRequestsResponse workerRequests;
    public LoginResponse user;
    //Requests
    public FenranoRequest activeRequest;
    public FenranoRequest doneRequest;

    public RequestsViewModel(GetRequestsUseCase getRequestsUseCase, GetUserUseCase getUserUseCase,
                             ChangeCachedUserStatusUseCase changeCachedUserStatus,
                             ChangeStatusToAvailableUseCase changeStatusToAvailableUseCase,
                             ChangeStatusToBusyUseCase changeStatusToBusyUseCase,
                             LogoutUseCase logoutUseCase) {
        this.getRequestsUseCase = getRequestsUseCase;
        this.getUserUseCase = getUserUseCase;
        this.changeCachedUserStatus = changeCachedUserStatus;
        this.changeStatusToAvailableUseCase = changeStatusToAvailableUseCase;
        this.changeStatusToBusyUseCase = changeStatusToBusyUseCase;
        this.logoutUseCase = logoutUseCase;
    }


    /**
     * In this class EMPTY appears only as the initial value; the other four are chosen in the
     * success callback of loadRequests.
     */
    public enum ScreenStatus {
        EMPTY, BUSY_NO_WORK, REQUESTS_ACTIVE, REQUESTS_BUSY, CONFIRM_DONE_REQUEST
    }

    /**
     * ScreenState is an inner, non-static class, so each instance keeps a reference to its view
     * model and can only be created through one.
     */
    public final class ScreenState {
        public ScreenState(ScreenStatus screenStatus) {
            this.screenStatus = screenStatus;
        }

        public ScreenStatus screenStatus;
    }


    /**
     * Fields such as workerRequests, activeRequest and screenState change only inside the
     * callback, so they keep their previous values until it runs; the string "done,active,pending"
     * goes to execute as its second argument.
     */
    public final void loadRequests() {
        isProgressVisible.j(true);
        getRequestsUseCase.execute(new j0.a.v.a() {
            @Override
            public void b() {
                isProgressVisible.j(false);
            }

            @Override
            public void a(Throwable error) {
                isProgressVisible.j(false);
                // For an l error, the body is parsed with Gson into ErrorMessageResponse, and
                // getMessage is used when h.a returns true for the device language and "ar",
                // otherwise getMessageEn; any exception while parsing falls back to a fixed
                // English message. Errors of other types than l or UnauthorizedException only hide
                // progress.
                if (error instanceof l) {
                    ErrorMessageResponse message;
                    try {
                        Gson gson = new Gson();
                        message =
                                gson.fromJson(((l) error).h.c.e(), ErrorMessageResponse.class);
                        String languageString = Locale.getDefault().getLanguage();
                        String errorMessageString = h.a(languageString, "ar", false, 2) ?
                                message.getMessage() : message.getMessageEn();
                        errorMessage.j(errorMessageString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorMessage.j("An error has occurred");
                    }
                } else if (error instanceof UnauthorizedException) {
                    isUnauthorized.j(true);
                }
            }

            @Override
            public void d(Object response) {
                WorkerRequestsResponse requestsResponse = (WorkerRequestsResponse) response;
                isProgressVisible.j(false);
                workerRequests = requestsResponse;
                WorkerInfo worker = requestsResponse.getWorker();
                // The int cast drops the fraction, e.g. 12.9 credits become 12; a missing worker
                // or credits value publishes null instead.
                Double workerCredits = worker != null ? worker.getCredits() : null;
                credits.j(workerCredits != null ? Integer.valueOf((int) workerCredits.doubleValue()) : null);
                String status = worker != null ? worker.getStatus() : null;
                // A missing worker or status throws here, after workerRequests and credits were
                // already updated but before the cached status and screen state change.
                if (status == null) {
                    throw new NullPointerException();
                }
                // Only the exact status "available" stores false; "busy" or any other value stores
                // true.
                if (status.equals("available")) {
                    changeCachedUserStatus.execute(false);
                } else {
                    changeCachedUserStatus.execute(true);
                }
                // Clearing first keeps a request from an earlier load from surviving; if several
                // requests share a matching status, the last one in the list wins.
                doneRequest = null;
                activeRequest = null;
                for (FenranoRequest request : requestsResponse.getRequests()) {
                    if ("active".equals(request.getStatus())) {
                        activeRequest = request;
                        // Each matched request gets the response's worker attached, so screens
                        // reading activeRequest or doneRequest see the same worker object.
                        request.setWorker(requestsResponse.getWorker());
                    }
                    if ("done".equals(request.getStatus()) || "reviewed".equals(request.getStatus())) {
                        doneRequest = request;
                        request.setWorker(requestsResponse.getWorker());
                    }
                }
                ScreenState state;
                // A done or reviewed request takes priority over everything else. Otherwise "busy"
                // with no active request gives BUSY_NO_WORK, "available" with none gives
                // REQUESTS_ACTIVE, and "available" with one gives REQUESTS_BUSY. Any other
                // pairing, such as "busy" with an active request, falls to REQUESTS_ACTIVE.
                if (doneRequest != null) {
                    state = new ScreenState(ScreenStatus.CONFIRM_DONE_REQUEST);
                } else if ((requestsResponse.getWorker().getStatus().equals("busy")) & (activeRequest == null)) {
                    state = new ScreenState(ScreenStatus.BUSY_NO_WORK);
                } else if ((requestsResponse.getWorker().getStatus().equals("available")) & (activeRequest == null)) {
                    state = new ScreenState(ScreenStatus.REQUESTS_ACTIVE);
                } else if ((requestsResponse.getWorker().getStatus().equals("available")) & (activeRequest != null)) {
                    state = new ScreenState(ScreenStatus.REQUESTS_BUSY);
                } else {
                    state = new ScreenState(ScreenStatus.REQUESTS_ACTIVE);
                }
                screenState = state;

                screenStateLive.j(screenState);
            }
        }, "done,active,pending");
    }

    public final LoginResponse getUser() {
        return this.user;
    }

}
