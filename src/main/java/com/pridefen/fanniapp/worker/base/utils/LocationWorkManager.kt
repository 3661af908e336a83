/*
 * A coroutine worker that stops with failure when neither fine nor coarse location permission is
 * held. Otherwise it waits for the device's last known location and hands it to a callback built
 * around this worker. It reports success whether or not a location arrived.
 */
package com.pridefen.fanniapp.worker.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import app.user.UpdateUserLocationUseCase
import app.support2.LocationCallback2
import kotlinx.coroutines.tasks.await

class LocationWorkManager constructor(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Nothing in this class assigns this field, so it must be set from outside before it is read.
     */
    lateinit var updateUserLocationUseCase: UpdateUserLocationUseCase


    /**
     * The client is created on first access, which happens only in the granted branch, so no
     * client is built when permission is missing.
     */
    private val fusedLocationClient: Lazy<FusedLocationProviderClient> =
        lazy { LocationServices.getFusedLocationProviderClient(appContext) }


    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        // The worker fails only when both permissions are denied, and either one alone is enough
        // to go on.
        return if ((ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&

                    ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    )
        ) {
            Result.failure()
        } else {
            val lastLocation = fusedLocationClient.value.lastLocation
            // Handles the last known location once it is available
            val onLocation = LocationCallback2(this)
            // lastLocation is a Task; doWork waits for it before returning success. A failed task
            // sends nothing.
            runCatching { lastLocation.await() }.onSuccess(onLocation)
            Result.success()
        }

    }
}
