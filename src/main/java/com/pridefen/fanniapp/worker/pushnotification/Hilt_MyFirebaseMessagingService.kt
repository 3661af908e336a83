/*
 * Hilt's base for MyFirebaseMessagingService: it injects the service's fields from the service
 * component before the superclass onCreate runs.
 */
package com.pridefen.fanniapp.worker.pushnotification

import app.di.ServiceC
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** The base Hilt generates for @AndroidEntryPoint services: injects the fields in onCreate. */
abstract class Hilt_MyFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    /**
     * Built on the first generatedComponent call, not while the service object is constructed.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as ServiceC).injectMyFirebaseMessagingService(this as MyFirebaseMessagingService)
        // Injection comes first, so fields are set before FirebaseMessagingService's own onCreate
        // runs.
        super.onCreate()
    }
}
