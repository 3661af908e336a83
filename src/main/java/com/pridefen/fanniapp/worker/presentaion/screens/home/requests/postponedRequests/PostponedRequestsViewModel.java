/*
 * Loads the worker's postponed requests and keeps the outcome in four fields that callers observe:
 * isLoading, requests, errorMessage and authFailed. loadPostponedRequests passes an anonymous
 * callback and the "postponed" argument to GetRequestsUseCase. The callback's d method formats
 * each request's address and hands the list to requests, while its a method turns a failure into
 * either a language-dependent message or the authFailed flag. Nothing is returned to the caller,
 * so results arrive only through these fields.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requests.postponedRequests;

import app.worker.main.core.data.domain.usecases.GetRequestsUseCase;
import app.worker.main.core.data.errors.NetworkException;
import app.worker.main.core.utils.AddressFormatter;

import com.pridefen.fanniapp.worker.data.model.ErrorMessageResponse;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.data.model.WorkerRequestsResponse;

import d.i.d.k;

import f0.o.r;
import f0.o.y;

import j0.a.v.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import l0.p.c.i;
import l0.u.h;

import m0.h0_2;

import p0.a0;
import p0.l;

public final class PostponedRequestsViewModel extends y {
    public GetRequestsUseCase requestsUseCase;
    public r<Boolean> isLoading;
    public r<String> errorMessage;
    public r<Boolean> authFailed;
    public r<ArrayList<FenranoRequest>> requests;

    public PostponedRequestsViewModel(GetRequestsUseCase getRequestsUseCase) {
        i.e(getRequestsUseCase, "getRequestsUseCase");
        this.requestsUseCase = getRequestsUseCase;
        this.isLoading = new r<>();
        this.errorMessage = new r<>();
        this.authFailed = new r<>();
        this.requests = new r<>();
    }

    public final void loadPostponedRequests() {
        // isLoading gets TRUE before execute, and each of the callback's d, b and a methods gives
        // it FALSE first thing, so whichever of them runs clears it.
        this.isLoading.j(Boolean.TRUE);
        this.requestsUseCase.execute(new a() {
            @Override
            public void d(Object o) {
                WorkerRequestsResponse requestsResponse = (WorkerRequestsResponse) o;
                PostponedRequestsViewModel.this.isLoading.j(Boolean.FALSE);
                List<FenranoRequest> requestList;
                if (requestsResponse != null) {
                    requestList = requestsResponse.getRequests();
                } else {
                    requestList = null;
                }
                i.c(requestList);
                // Each request's address is overwritten with AddressFormatter's rendering of its
                // location before the list reaches requests.
                for (FenranoRequest request : requestList) {
                    request.setAddress(AddressFormatter.format(request.getLocation()));
                }
                List<FenranoRequest> loadedRequests = null;
                if (requestsResponse != null) {
                    loadedRequests = requestsResponse.getRequests();
                }
                i.c(loadedRequests);
                PostponedRequestsViewModel.this.requests.j((ArrayList) loadedRequests);
            }

            @Override
            public void b() {
                PostponedRequestsViewModel.this.isLoading.j(Boolean.FALSE);
            }

            @Override
            public void a(Throwable e) {
                PostponedRequestsViewModel.this.isLoading.j(Boolean.FALSE);
                // Only l errors and NetworkException get further handling; any other Throwable
                // just ends with isLoading FALSE and no message or flag.
                if (e instanceof l) {
                    try {
                        k gson = new k();
                        a0 errorResponse = ((l) e).h;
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
                        // The default locale's language is checked against "ar" through h.a: on a
                        // match the message from getMessage is used, otherwise the one from
                        // getMessageEn.
                        if (h.a(language, "ar", false, 2)) {
                            i.c(errorMessageResponse);
                            PostponedRequestsViewModel.this.errorMessage.j(errorMessageResponse.getMessage());
                        } else {
                            i.c(errorMessageResponse);
                            PostponedRequestsViewModel.this.errorMessage.j(errorMessageResponse.getMessageEn());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        PostponedRequestsViewModel.this.errorMessage.j("An error has occurred");
                    }
                } else if (e instanceof NetworkException) {
                    PostponedRequestsViewModel.this.authFailed.j(Boolean.TRUE);
                }
            }
        }, "postponed");
    }
}
