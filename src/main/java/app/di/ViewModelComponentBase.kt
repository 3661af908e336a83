/*
 * Adapts a string-keyed map of view model providers into the class-keyed map that Hilt's view
 * model factory reads. The assisted map is always empty.
 */
package app.di

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/** The view model component: Hilt's factory looks view models up by class in [getProviderMap]. */
abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    abstract fun getProviderMap(): Map<String, Provider<out ViewModel>>

    /**
     * Provider<out ViewModel> and Provider<ViewModel> share one erased type, so this cast only
     * widens the declared generic type and no runtime check occurs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(getProviderMap()) as Map<Class<*>, Provider<ViewModel>>

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
