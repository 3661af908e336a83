/*
 * Loads requests through GetRequestsUseCase and exposes the outcome through four r holders:
 * isLoading, errorMessage, accessDenied and requests. loadRequests calls isLoading.j(true), then
 * passes the use case a callback and the string "done,reviewed,canceled". In that callback, a
 * turns a Throwable into an error message or the access flag, d fills in each request's address
 * from its location before handing the list to requests, and b only ends loading.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.historyRequests;

import androidx.lifecycle.ViewModel;

import app.base.worker.main.domain.errors.AccessDeniedException;
import app.base.worker.main.domain.interactors.usecases.GetRequestsUseCase;
import app.base.worker.main.utils.AddressUtils;

import com.pridefen.fanniapp.worker.data.model.ErrorMessageResponse;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.data.model.WorkerRequestsResponse;
import com.google.gson.Gson;

import f0.o.r;

import j0.a.v.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import l0.u.h;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public final class HistoryRequestsViewModel extends ViewModel {
    public GetRequestsUseCase requestsUseCase;
    public r<Boolean> isLoading;
    public r<String> errorMessage;
    public r<Boolean> accessDenied;
    public r<ArrayList<FenranoRequest>> requests;

    public HistoryRequestsViewModel(GetRequestsUseCase getRequestsUseCase) {
        super();
        requestsUseCase = getRequestsUseCase;
        isLoading = new r<>();
        errorMessage = new r<>();
        accessDenied = new r<>();
        requests = new r<>();
    }

    public final void loadRequests() {
        // Set before execute, so every callback method's isLoading.j(false) comes after it.
        isLoading.j(true);
        requestsUseCase.execute(new a() {
            @Override
            public void a(Throwable e) {
                isLoading.j(false);
                // HttpException and AccessDeniedException get specific handling. Any other error
                // posts a generic message.
                if (e instanceof HttpException) {
                    // Parsing stays inside the try so that any failure becomes the generic
                    // message. For example, with an HttpException that has no error body,
                    // jsonError stays null, Gson returns null, and getMessage throws
                    // NullPointerException, which lands in the catch.
                    try {
                        Gson gson = new Gson();
                        String jsonError = null;
                        Response<?> response = ((HttpException) e).response();
                        ResponseBody errorBody = response != null ? response.errorBody() : null;
                        if (errorBody != null) {
                            // OkHttp's string reads and consumes the body, so it can be read only
                            // this once.
                            jsonError = errorBody.string();
                        }
                        ErrorMessageResponse errorMessageResponse = gson.fromJson(jsonError, ErrorMessageResponse.class);
                        String lang = Locale.getDefault().getLanguage();
                        // h.a applied to the default language code and "ar" picks the text:
                        // getMessage when it returns true, getMessageEn otherwise.
                        if (h.a(lang, "ar", false, 2)) {
                            errorMessage.j(errorMessageResponse.getMessage());
                        } else {
                            errorMessage.j(errorMessageResponse.getMessageEn());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorMessage.j("An error has occurred");
                    }
                } else if (e instanceof AccessDeniedException) {
                    // Access denial raises only the accessDenied flag and leaves errorMessage
                    // untouched.
                    accessDenied.j(true);
                } else {
                    errorMessage.j("An error has occurred");
                }
            }

            @Override
            public void b() {
                isLoading.j(false);
            }

            @Override
            public void d(Object o) {
                WorkerRequestsResponse response = (WorkerRequestsResponse) o;

                isLoading.j(false);
                List<FenranoRequest> requestsList = null;
                if (response != null) {
                    requestsList = response.getRequests();
                }
                // A null response or a null list throws NullPointerException here, before any
                // address is set or requests changes.
                Intrinsics.checkNotNull(requestsList);
                for (FenranoRequest request : requestsList) {
                    // Each request is changed in place, so its address is set before the list is
                    // published.
                    request.setAddress(AddressUtils.getAddress(request.getLocation()));
                }
                List<FenranoRequest> loadedRequests = response.getRequests();
                Intrinsics.checkNotNull(loadedRequests);
                // The cast needs getRequests to return an ArrayList; any other List type throws
                // ClassCastException.
                requests.j((ArrayList) loadedRequests);
            }
        }, "done,reviewed,canceled");
    }
}
