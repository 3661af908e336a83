/*
 * WorkManager job that sends a location and the current user's id to updateUserLocationUseCase.
 * The constructor builds its own AppComponent and takes both use cases from it. doWork checks
 * permissions, takes the Location object that the client's b() returns, and registers onLocation
 * on it. The result is Success once the callback is registered, whatever that callback later
 * finds. The callback builds a string map of userId, latitude and longitude.
 */
package com.pridefen.fanniapp.worker.presentaion.workers;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridefen.fanniapp.worker.App;
import com.pridefen.fanniapp.worker.data.model.LoginResponse;
import com.pridefen.fanniapp.worker.data.model.PlainUser;

import app.worker.shared.core.di.AppComponent;
import app.worker.shared.core.di.modules.ApplicationModule;
import app.worker.shared.core.di.modules.NetworkModule;
import app.worker.shared.core.di.modules.location.LocationModule;
import app.worker.shared.core.di.modules.location.LocationProviderModule;
import app.worker.shared.core.domain.base.BaseUseCase;
import app.worker.shared.core.domain.interactor.user.GetUserUseCase;
import app.worker.shared.core.domain.interactor.user.UpdateUserLocationUseCase;
import app.worker.shared.core.presentation.location.UpdateLocationRequest;

import d.i.a.b.k.f;
import d.i.a.b.k.i0_2;
import d.i.a.b.k.k;
import d.k.a.h;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateLocationWorker extends Worker {

    public final Context context;

    /**
     * Read through getValue only on the permitted branch of doWork; its value is built from
     * FusedLocationClientProvider via h.N.
     */
    public final Lazy fusedLocationClient;

    public UpdateUserLocationUseCase updateUserLocationUseCase;

    public GetUserUseCase getUserUseCase;

    public UpdateLocationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);

        this.context = context;

        // context is assigned first because FusedLocationClientProvider reads that field when it
        // builds the client.
        fusedLocationClient = h.N(new FusedLocationClientProvider());

        // Dependencies are not passed in: each worker construction creates a new AppComponent from
        // new module objects and the App instance.
        Application application = App.getInstance();
        h.k(application, Application.class);
        AppComponent appComponent = new AppComponent(new ApplicationModule(), new NetworkModule(),
                new LocationModule(), new LocationProviderModule(), application, null);

        this.updateUserLocationUseCase = appComponent.updateUserLocationUseCase();
        // Built directly on the component's user repository, unlike the location use case, which
        // the component supplies itself.
        this.getUserUseCase = new GetUserUseCase(appComponent.userRepository());
    }

    @Override
    public ListenableWorker.Result doWork() {
        ListenableWorker.Result result;
        // Fails only when neither fine nor coarse location permission is granted
        if (f0.h.c.a.a(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && f0.h.c.a.a(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            result = new ListenableWorker.Result.Failure();
        } else {
            // The client is requested only after the permission check passes.
            d.i.a.b.g.a locationClient = (d.i.a.b.g.a) this.fusedLocationClient.getValue();
            d.i.a.b.k.i<Location> lastLocationTask = locationClient.b();
            f onLocation = new f() {
                @Override
                public void g(Object obj) {
                    Location location = (Location) obj;
                    // A null location ends the callback without a request; doWork's result is
                    // Success either way.
                    if (location != null) {
                        HashMap params = new HashMap();
                        LoginResponse response = getUserUseCase.get();
                        PlainUser plainUser;
                        String userId;
                        // A missing response, plain user or id leads to an empty userId, and the
                        // request is still sent with the coordinates.
                        if (response == null || (plainUser = response.getPlainUser()) == null
                                || (userId = plainUser.getId()) == null) {
                            userId = "";
                        }

                        params.put("userId", userId);
                        // Coordinates go as decimal strings; for example a latitude of 31.95
                        // becomes "31.95".
                        params.put("latitude", String.valueOf(location.getLatitude()));
                        params.put("longitude", String.valueOf(location.getLongitude()));
                        BaseUseCase useCase = updateUserLocationUseCase;
                        // A new UpdateLocationRequest is sent with the map each time the callback
                        // receives a non-null location.
                        useCase.execute(new UpdateLocationRequest(), params);
                    }

                }
            };
            i0_2 task = (i0_2) lastLocationTask;
            task.h(k.a, onLocation);
            // Set unconditionally in this branch, whether or not onLocation has run.
            result = new ListenableWorker.Result.Success();
        }
        return result;
    }

    /**
     * Zero-argument Kotlin function (super(0) sets its arity) that returns a new client bound to
     * the worker's context field.
     */
    private final class FusedLocationClientProvider extends Lambda<d.i.a.b.g.a>
            implements Function0<d.i.a.b.g.a> {
        FusedLocationClientProvider() {
            super(0);
        }

        @Override
        public d.i.a.b.g.a invoke() {
            return new d.i.a.b.g.a(context);
        }
    }
}
