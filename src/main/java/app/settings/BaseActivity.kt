package app.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt_X role for the app's activities: the activity is an entry point of the app's graph,
 * and its default factory builds view models through that graph, so `by viewModels()`,
 * `viewModel()` and `hiltViewModel()` all get them from ViewModelFactory.getProviderMap().
 */
open class BaseActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    private val component by lazy {
        EntryPoints.get(applicationContext, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint::class.java)
            .retainedComponentBuilder().build()
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
