/*
 * Bridges Hilt's activity-level view model lookup to ViewModelFactory. Each lookup creates a new
 * ViewModelFactory over the shared AppComponent and this component.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap

/**
 * An activity's component: the entry points through which Hilt's view model factories (the
 * activity's default factory and hiltViewModel()) find the view models of [ViewModelFactory].
 */
class RetainedComponent(val component: AppComponent) : ActivityRetainedComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * The keys come from the factory's provider map, with every value set to true. LazyClassKeyMap
     * resolves those class-name strings as Class keys. A whole factory is built on each call just
     * to read its keys.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        LazyClassKeyMap.of(ViewModelFactory(component, this).getProviderMap().mapValues { true })

    /**
     * The SavedStateHandle and ViewModelLifecycle passed in are dropped, and the same builder is
     * returned. build always creates a new ViewModelFactory over the same AppComponent and this
     * component.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelFactory = ViewModelFactory(component, this@RetainedComponent)
    }

    /**
     * Reads viewModelKeys and viewModelComponentBuilder through their Kotlin property forms, so
     * each call rebuilds both the key map and the builder.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)
}
