/*
 * Starts session recording when the application is created, and gives WorkManager a configuration
 * whose workers are built by the factory held in workerFactory.
 */
package com.pridefen.fanniapp.worker

import androidx.work.Configuration
import application.BaseApplication
import factory.AppWorkerFactory
import com.cyvazo.android.core.api.Smartlook

class App : BaseApplication(), Configuration.Provider {
    lateinit var workerFactory: AppWorkerFactory

    override fun onCreate() {
        super.onCreate()
        val smartlook = Smartlook.instance
        smartlook.preferences.projectKey = "YOUR_SMARTLOOK_PROJECT_KEY"
        smartlook.start()
    }

    /**
     * workerFactory is lateinit, so reading this property before it has been assigned throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
