package app.di

import com.pridefen.fanniapp.worker.App
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The singleton component's entry points ([AppComponent] is the graph): Hilt's component managers
 * reach the activity-retained and service components through these builders.
 */
abstract class ComponentBase : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    abstract fun injectApp(App: App)

    abstract override fun retainedComponentBuilder(): ActivityRetainedCBuilder

    abstract override fun serviceComponentBuilder(): ServiceCBuilder
}
