package active

import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.config2.ConfigApi
import app.configlocal.PreferencesDataSource
import app.configremote.ConfigRemoteDataSource
import app.configrepository.ConfigRepositoryImpl
import app.configusecases.ConfigRepository
import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher
import app.network.ServiceBuilder
import app.network.TokenStore
import app.requests.CancelPostponeApi
import app.requests.CancelRequestUseCase
import app.requests.data.RequestsRepositoryImpl
import app.requests.datasource.RequestsRemoteDataSource
import app.settings.AppInfo
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.user.UserStatusUseCase
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import user.remote.UserRemoteDataSource
import worker.requests.api.RequestApi

/**
 * The active-request view models, built as ViewModelFactory builds them (with
 * AppComponent's repositories), held by one store: the activity the screens share. It repeats
 * what App's ViewModelFactory builds; the tests are to move onto the App's graph.
 */
class ActiveGraph : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefs = context.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    private fun <S : Any> service(type: Class<S>) = ServiceBuilder(
        api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
        serviceType = type, onTokenExpired = SplashLauncher(context), onLoggedOut = SuspendedAccountLauncher(context)
    ).createService()

    fun userRepository() = UserRepositoryImpl(
        UserRemoteDataSource(SupportHelper(), service(UserApi::class.java)),
        UserLocalDataSource(TokenStore(context = prefs)), WorkerAnalytics(context)
    )

    fun requestsRepository() = RequestsRepositoryImpl(
        RequestsRemoteDataSource(service(RequestApi::class.java)),
        UserLocalDataSource(TokenStore(context = prefs)), UserLocalDataSource(TokenStore(context = prefs))
    )

    private fun configRepository() = ConfigRepository(
        ConfigRepositoryImpl(PreferencesDataSource(prefs), ConfigRemoteDataSource(service(ConfigApi::class.java)))
    )

    /** Logs the seeded worker w1 in (the session the screens' calls carry). */
    fun login() = runBlocking { userRepository().login("966500000001", "1234").first() }

    /** The worker's board as the requests tab loads it. */
    fun board() = runBlocking { requestsRepository().getCurrentRequest().first() }

    override val viewModelStore = ViewModelStore()

    @Suppress("UNCHECKED_CAST")
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ActiveRequestDetailsViewModel::class.java -> ActiveRequestDetailsViewModel(
                AnalyticsTracker(FirebaseEventLogger(WorkerAnalytics(context))), configRepository(),
                CancelPostponeApi(requestsRepository()), CancelRequestUseCase(requestsRepository()),
                UserStatusUseCase(userRepository())
            )
            MediaViewModel::class.java -> MediaViewModel()
            else -> requests.RequestsGraph().defaultViewModelProviderFactory.create(modelClass)
        } as T
    }

    fun <T : ViewModel> get(type: Class<T>): T = ViewModelProvider(this)[type]
}

/**
 * Answers the screens' activity-result launchers at once, as the user would: permissions are
 * granted and a picker hands back [picked].
 */
class PickerResults : ActivityResultRegistryOwner {
    var picked: Uri? = null

    override val activityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(
            requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?
        ) {
            dispatchResult(requestCode, if (contract is ActivityResultContracts.GetContent) picked else true)
        }
    }
}
