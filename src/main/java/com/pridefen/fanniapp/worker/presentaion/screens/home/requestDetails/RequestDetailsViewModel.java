/*
 * Drives a worker's view of one service request. The constructor reads the logged-in user, starts
 * a configs fetch with a ConfigsCallback, and creates a RequestListener that turns each database
 * snapshot carrying an id into a FenranoRequest and sets it on requestMutable, which request also
 * exposes. sendArrivalUpdate reports the next arrival step derived from statusShown, together with
 * delayTime in minutes and the current request id. On success it moves statusShown from START to
 * STARTED_MOVING to ARRIVED and sets the new value on statusLiveData. a() detaches the listener
 * from the reference stored in database.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requestDetails;

import androidx.lifecycle.LiveData;

import com.pridefen.fanniapp.worker.data.model.DelayDuration;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.data.model.LoginResponse;
import com.pridefen.fanniapp.worker.data.model.Message;
import com.pridefen.fanniapp.worker.data.model.UpdateArrivalActivityBody;
import com.pridefen.fanniapp.worker.domain.interactor.user.CancelPostponeRequestUseCase;
import com.pridefen.fanniapp.worker.domain.interactor.user.PostponeRequestUseCase;

import app.main.core.module.domain.usecase.common.GetConfigsUseCase;
import app.main.core.module.domain.usecase.worker.ActivateRequestUseCase;
import app.main.core.module.domain.usecase.worker.ApplyToPrivateRequestUseCase;
import app.main.core.module.domain.usecase.worker.ApplyToRequestUseCase;
import app.main.core.module.domain.usecase.worker.CalculateAndSendEstimateArrivalTimeUseCase;
import app.main.core.module.domain.usecase.worker.GetCachedWorkerLocationUseCase;
import app.main.core.module.domain.usecase.worker.GetUserUseCase;
import app.main.core.module.domain.usecase.worker.UpdateArrivalActivityUseCase;
import app.main.core.module.ui.screens.home.details.ConfigsCallback;

import d.i.c.k.d_2;
import d.i.c.k.h;
import d.i.c.k.k;
import d.i.c.k.o.s0;
import d.i.c.k.o.v0;
import d.i.d.e0.a0.e;
import d.i.d.e0.u;
import d.i.d.q;
import d.i.d.s;

import f0.o.r;
import f0.o.y;

import java.util.HashSet;
import java.util.List;

import l0.l;
import l0.p.c.i;

public final class RequestDetailsViewModel extends y {
    public List<Message> messages;
    /**
     * Sent in sendArrivalUpdate after a cast to int, with the unit fixed to minute; for example,
     * 15 is sent as a 15-minute delay.
     */
    public long delayTime;
    /**
     * The constructor does not set this field; a() only detaches the listener when it holds a
     * reference, and does nothing when it is null.
     */
    public d_2 database;
    public GetUserUseCase getUserUseCase;
    public ApplyToRequestUseCase applyToRequestUseCase;
    public ApplyToPrivateRequestUseCase applyToPrivateRequestUseCase;
    public ActivateRequestUseCase activateRequestUseCase;
    public PostponeRequestUseCase postponeRequestUseCase;
    public CancelPostponeRequestUseCase cancelPostponeRequestUseCase;
    public GetCachedWorkerLocationUseCase getCachedWorkerLocation;
    public CalculateAndSendEstimateArrivalTimeUseCase calculateAndSendEstimateArrivalTimeUseCase;
    public UpdateArrivalActivityUseCase updateArrivalActivityUseCase;
    public final GetConfigsUseCase getConfigsUseCase;
    public LoginResponse loginResponse;
    public r<Boolean> isLoading;
    public r<Boolean> isUpdatingArrival;
    public r<String> errorMessage;
    public r<Boolean> isActivated;
    public r<String> infoMessage;
    public r<Boolean> isApplied;
    public r<Boolean> isPostponed;
    public r<Boolean> isCancelled;
    public r<l> finishEvent;
    public r<Boolean> isPrivate;
    public r<Boolean> showDelay;
    /**
     * Current arrival step, starting at START; sendArrivalUpdate derives the status to send from
     * it and advances it only in its success callback.
     */
    public RequestStatus statusShown;
    /**
     * Receives statusShown only after a successful update, so observers never see a step whose
     * send failed.
     */
    public r<RequestStatus> statusLiveData;
    /**
     * request below is this same instance, and in this class only RequestListener sets it.
     */
    public final r<FenranoRequest> requestMutable;
    public final LiveData<FenranoRequest> request;
    public final RequestListener requestListener;

    public enum RequestStatus {
        START,
        STARTED_MOVING,
        ARRIVED
    }

    /**
     * Held in requestListener and used as the key for removal in a(); its b callback parses a
     * snapshot into a request, and its a callback receives database errors.
     */
    public final class RequestListener implements k {
        @Override
        public void b(d.i.c.k.a dataSnapshot) {
            i.e(dataSnapshot, "dataSnapshot");
            // A snapshot with a null value is skipped, so a removed or empty node leaves the last
            // published request unchanged.
            if (dataSnapshot.a_4.g.getValue() != null) {
                // Turn the snapshot value into a JSON tree and read it back as a FenranoRequest
                d.i.d.k gson = new d.i.d.k();
                Object value = dataSnapshot.a_4.g.getValue();
                q jsonTree;
                if (value == null) {
                    jsonTree = s.a;
                } else {
                    Class valueClass = value.getClass();
                    d.i.d.e0.a0.f treeWriter = new d.i.d.e0.a0.f();
                    gson.j(value, valueClass, treeWriter);
                    jsonTree = treeWriter.f0();
                }
                i.d(jsonTree, "Gson().toJsonTree(dataSnapshot.value)");
                d.i.d.t jsonObject = jsonTree.c();
                d.i.d.k requestGson = new d.i.d.k();
                Class<FenranoRequest> requestClass = FenranoRequest.class;
                Object parsed = requestGson.b(new e(jsonObject), FenranoRequest.class);
                Class wrappedClass = u.a.get(FenranoRequest.class);
                FenranoRequest fenranoRequest = (FenranoRequest) (wrappedClass != null ? wrappedClass : requestClass).cast(parsed);
                // A parse that yields null, or a request without an id, is dropped, so
                // requestMutable keeps its previous value instead of receiving an empty request.
                if ((fenranoRequest != null ? fenranoRequest.getId() : null) != null) {
                    RequestDetailsViewModel requestDetailsViewModel = RequestDetailsViewModel.this;
                    i.e(fenranoRequest, "request");
                    requestDetailsViewModel.requestMutable.j(fenranoRequest);
                }
            }
        }

        @Override
        public void a(d.i.c.k.b databaseError) {
            // Database errors change no state here: isLoading, errorMessage and request are left
            // as they were.
            i.e(databaseError, "databaseError");
        }
    }

    public RequestDetailsViewModel(GetUserUseCase getUserUseCase, ApplyToRequestUseCase applyToRequestUseCase, ApplyToPrivateRequestUseCase applyToPrivateRequestUseCase, ActivateRequestUseCase activateRequestUseCase, PostponeRequestUseCase postponeRequestUseCase, CancelPostponeRequestUseCase cancelPostponeRequestUseCase, GetCachedWorkerLocationUseCase getCachedWorkerLocation, CalculateAndSendEstimateArrivalTimeUseCase calculateAndSendEstimateArrivalTimeUseCase, UpdateArrivalActivityUseCase updateArrivalActivityUseCase, GetConfigsUseCase getConfigsUseCase) {
        i.e(getUserUseCase, "getUserUseCase");
        i.e(applyToRequestUseCase, "applyToRequestUseCase");
        i.e(applyToPrivateRequestUseCase, "applyToPrivateRequestUseCase");
        i.e(activateRequestUseCase, "activateRequestUseCase");
        i.e(postponeRequestUseCase, "postponeRequestUseCase");
        i.e(cancelPostponeRequestUseCase, "cancelPostponeRequestUseCase");
        i.e(getCachedWorkerLocation, "getCachedWorkerLocation");
        i.e(calculateAndSendEstimateArrivalTimeUseCase, "calculateAndSendEstimateArrivalTimeUseCase");
        i.e(updateArrivalActivityUseCase, "updateArrivalActivityUseCase");
        i.e(getConfigsUseCase, "getConfigsUseCase");
        this.getUserUseCase = getUserUseCase;
        this.applyToRequestUseCase = applyToRequestUseCase;
        this.applyToPrivateRequestUseCase = applyToPrivateRequestUseCase;
        this.activateRequestUseCase = activateRequestUseCase;
        this.postponeRequestUseCase = postponeRequestUseCase;
        this.cancelPostponeRequestUseCase = cancelPostponeRequestUseCase;
        this.getCachedWorkerLocation = getCachedWorkerLocation;
        this.calculateAndSendEstimateArrivalTimeUseCase = calculateAndSendEstimateArrivalTimeUseCase;
        this.updateArrivalActivityUseCase = updateArrivalActivityUseCase;
        this.getConfigsUseCase = getConfigsUseCase;
        // The user is read once here, so later changes to the login are not reflected in this
        // instance's loginResponse.
        LoginResponse loginResponse2 = getUserUseCase.getUser();
        i.c(loginResponse2);
        this.loginResponse = loginResponse2;
        this.isLoading = new r<>();
        this.isUpdatingArrival = new r<>();
        this.errorMessage = new r<>();
        this.isActivated = new r<>();
        this.infoMessage = new r<>();
        this.isApplied = new r<>();
        this.isPostponed = new r<>();
        this.isCancelled = new r<>();
        this.finishEvent = new r<>();
        this.isPrivate = new r<>();
        this.showDelay = new r<>();
        this.statusShown = RequestStatus.START;
        this.statusLiveData = new r<>();
        this.requestMutable = new r<>();
        this.request = this.requestMutable;
        // Configs are requested with an empty-string argument, before requestListener is assigned
        // on the next line.
        getConfigsUseCase.execute(new ConfigsCallback(this), "");
        this.requestListener = new RequestListener();
    }

    /**
     * Looks up the listener's registration under a lock on v0.b.a and walks the matching entries,
     * then passes a new h built from the reference and registration to a_4.n; all of this is
     * skipped when database is null.
     */
    @Override
    public void a() {
        // Detach the request listener from the database reference
        d.i.c.k.j databaseReference = this.database;
        if (databaseReference != null) {
            if (databaseReference != null) {
                k listener = this.requestListener;
                if (listener != null) {
                    // The lookup key combines the reference's a_4, the listener, and a z0.k built
                    // from the reference's b and c.
                    s0 registration = new s0(databaseReference.a_4, listener, new d.i.c.k.o.z0.k(databaseReference.b, databaseReference.c));
                    v0 manager = v0.b;
                    synchronized (manager.a) {
                        List<d.i.c.k.o.j> list = manager.a.get(registration);
                        if (list != null && !list.isEmpty()) {
                            // When registration.e().b() is false, only the first entry in the list
                            // gets i(); otherwise every entry is visited, as in the loop below.
                            if (!registration.e().b()) {
                                list.get(0).i();
                            } else {
                                HashSet hashSet = new HashSet<>();
                                // Walks from the end and calls i() once per distinct e() value;
                                // for example, with entries A, B and C where A and C share an e(),
                                // C and B get i() and A is skipped.
                                for (int size = list.size() - 1; size >= 0; size--) {
                                    d.i.c.k.o.j registered = list.get(size);
                                    if (!hashSet.contains(registered.e())) {
                                        hashSet.add(registered.e());
                                        registered.i();
                                    }
                                }
                            }
                        }
                    }
                    databaseReference.a_4.n(new h(databaseReference, registration));
                    return;
                }
                throw new NullPointerException("listener must not be null");
            }
            i.k("database");
            throw null;
        }
    }

    /**
     * Only assigns statusShown; unlike the success path of sendArrivalUpdate, it does not set
     * statusLiveData, so observers are not told.
     */
    public final void setStatus(RequestStatus requestStatus) {
        i.e(requestStatus, "<set-?>");
        this.statusShown = requestStatus;
    }

    public final void sendArrivalUpdate() {
        // Set to true before the call, and both the error and the success callbacks set it back to
        // false, so it stays true while an update is in flight.
        this.isUpdatingArrival.j(Boolean.TRUE);
        // Maps statusShown to the status string: START (ordinal 0) sends StartMoving,
        // STARTED_MOVING (1) sends Arrived, and ARRIVED (2) keeps the initial string start.
        int ordinal = this.statusShown.ordinal();
        String str = "start";
        if (ordinal != 0) {
            if (ordinal == 1) {
                str = "Arrived";
            }
        } else {
            str = "StartMoving";
        }
        UpdateArrivalActivityBody updateArrivalActivityBody = new UpdateArrivalActivityBody();
        FenranoRequest fenranoRequest = this.requestMutable.d();
        // If no request has been published yet, the body carries a null request id.
        updateArrivalActivityBody.setRequestId(fenranoRequest == null ? null : fenranoRequest.getId());
        updateArrivalActivityBody.setStatus(str);
        DelayDuration delayDuration = new DelayDuration();
        // delayTime is narrowed to int and paired with the fixed unit minute; for example, a
        // delayTime of 10 becomes a 10-minute delay.
        delayDuration.setTime((int) this.delayTime);
        delayDuration.setUnit("minute");
        updateArrivalActivityBody.setDelayDuration(delayDuration);
        this.updateArrivalActivityUseCase.run(new j0.a.t.a() {
            @Override
            public void a(Throwable throwable) {
                // Failure leaves statusShown unchanged, so a retry sends the same step; the
                // throwable's message, which can be null, goes to errorMessage.
                i.e(throwable, "e");
                RequestDetailsViewModel.this.isUpdatingArrival.j(Boolean.FALSE);
                RequestDetailsViewModel.this.errorMessage.j(throwable.getMessage());
            }

            @Override
            public void b() {
                RequestDetailsViewModel.this.isUpdatingArrival.j(Boolean.FALSE);
                // Success re-reads statusShown when the callback runs, not the value used to build
                // the body, then advances one step: START to STARTED_MOVING, and STARTED_MOVING to
                // ARRIVED. At ARRIVED nothing advances, so ARRIVED is the last step.
                int ordinal = RequestDetailsViewModel.this.statusShown.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        RequestDetailsViewModel.this.setStatus(RequestStatus.ARRIVED);
                        RequestDetailsViewModel requestDetailsViewModel = RequestDetailsViewModel.this;
                        requestDetailsViewModel.statusLiveData.j(requestDetailsViewModel.statusShown);
                    }
                    return;
                }
                RequestDetailsViewModel.this.setStatus(RequestStatus.STARTED_MOVING);
                RequestDetailsViewModel requestDetailsViewModel2 = RequestDetailsViewModel.this;
                requestDetailsViewModel2.statusLiveData.j(requestDetailsViewModel2.statusShown);
            }
        }, updateArrivalActivityBody);
    }
}
