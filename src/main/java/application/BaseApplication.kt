package application

import android.app.Application
import app.di.AppComponent
import com.pridefen.fanniapp.worker.App
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt_App role: holds the app's [AppComponent] and injects the App before its own onCreate,
 * so workerFactory is set before WorkManager first asks for its configuration.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager {
        AppComponent(ApplicationContextModule(this))
    }

    val component: AppComponent
        get() = generatedComponent() as AppComponent

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        component.injectApp(this as App)
        super.onCreate()
    }
}
