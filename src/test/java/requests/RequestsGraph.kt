package requests

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import app.config2.ConfigApi
import app.configlocal.PreferencesDataSource
import app.configremote.ConfigRemoteDataSource
import app.configrepository.ConfigRepositoryImpl
import app.configusecases.ConfigRepository
import app.entity.FenranoRequestEntity
import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher
import app.network.ServiceBuilder
import app.network.TokenStore
import app.realtime.data.RealTimeRequestRepository
import app.realtime.domain.RealTimeRequestUseCase
import app.realtime.remote.RealTimeRequestDataSource
import app.requests.AcceptRequestUseCase
import app.requests.ApplyRequestApi
import app.requests.ApplyRequestRepository
import app.requests.CancelPostponeApi
import app.requests.GetAllRequestsUseCase
import app.requests.GetCurrentRequestUseCase
import app.requests.GetPostponeRequestsUseCase
import app.requests.RefuseRequestUseCase
import app.requests.data.RequestsRepositoryImpl
import app.requests.datasource.RequestsRemoteDataSource
import app.settings.AppInfo
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.support2.ReverseGeocoder
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import app.user.ChatRepository
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ReviewsRepository
import app.user.SessionRepository
import app.user.StatisticsRepository
import app.user.UpdateUserLocationUseCase
import app.user.ZalriVelRepository
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import user.remote.UserRemoteDataSource
import worker.requests.api.RequestApi

/**
 * The requests view models built as ViewModelFactory builds them (indexes 6, 16, 21, with
 * AppComponent's repositories), held by one store as the home screen's wrapped destinations share
 * it. It repeats what App's ViewModelFactory builds; the tests are to move onto the App's graph.
 */
class RequestsGraph : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    private fun <S : Any> service(type: Class<S>) = ServiceBuilder(
        api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
        serviceType = type, onTokenExpired = SplashLauncher(context), onLoggedOut = SuspendedAccountLauncher(context)
    ).createService()!!

    private fun deviceApi() = RequestsRepositoryImpl(
        RequestsRemoteDataSource(service(RequestApi::class.java)),
        UserLocalDataSource(TokenStore(context = prefs)), UserLocalDataSource(TokenStore(context = prefs))
    )

    private fun tracker() = AnalyticsTracker(FirebaseEventLogger(WorkerAnalytics(context)))
    private fun config() = ConfigRepository(
        ConfigRepositoryImpl(PreferencesDataSource(prefs), ConfigRemoteDataSource(service(ConfigApi::class.java)))
    )

    private fun userRepository() = UserRepositoryImpl(
        UserRemoteDataSource(SupportHelper(), service(UserApi::class.java)),
        UserLocalDataSource(TokenStore(context = prefs)), WorkerAnalytics(context)
    )

    /** Logs the seeded worker w1 in (the session the screens' calls carry). */
    fun login() = runBlocking { userRepository().login("966500000001", "1234").first() }

    override val viewModelStore = ViewModelStore()

    val requests: RequestsViewModel get() = ViewModelProvider(this)[RequestsViewModel::class.java]
    val postponed: PostponeRequestsViewModel get() = ViewModelProvider(this)[PostponeRequestsViewModel::class.java]
    val history: HistoryRequestsViewModel get() = ViewModelProvider(this)[HistoryRequestsViewModel::class.java]
    val user: UserViewModel get() = ViewModelProvider(this)[UserViewModel::class.java]

    /** Loads the signed-in user and the worker's details into UserViewModel, as the home screen does. */
    fun loadUser() {
        user.getUser()
        user.getWorkerDetails()
        val deadline = System.currentTimeMillis() + 10_000
        while (user.user.value == null || user.worker.value == null) {
            if (System.currentTimeMillis() > deadline)
                throw AssertionError("user ${user.user.value} worker ${user.worker.value}")
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The board's request [id], as the board shows it (loaded through RequestsViewModel.getRequests). */
    fun boardRequest(id: String): FenranoRequestEntity {
        requests.getRequests("w1")
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            requests.requestsState.value.data?.requests?.firstOrNull { it.id == id }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("$id not on the board")
    }

    @Suppress("UNCHECKED_CAST")
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            HistoryRequestsViewModel::class.java ->
                HistoryRequestsViewModel(GetPostponeRequestsUseCase(deviceApi()), ReverseGeocoder(context))
            PostponeRequestsViewModel::class.java -> PostponeRequestsViewModel(
                tracker(), GetPostponeRequestsUseCase(deviceApi()), ApplyRequestRepository(deviceApi()), ReverseGeocoder(context)
            )
            RequestsViewModel::class.java -> RequestsViewModel(
                tracker(), config(), GetCurrentRequestUseCase(deviceApi()), ReverseGeocoder(context),
                AcceptRequestUseCase(deviceApi()), CancelPostponeApi(deviceApi()), RefuseRequestUseCase(deviceApi()),
                GetAllRequestsUseCase(deviceApi()), ApplyRequestApi(deviceApi()), AcceptRequestUseCase(deviceApi()),
                RealTimeRequestUseCase(RealTimeRequestRepository(RealTimeRequestDataSource()))
            )
            UserViewModel::class.java -> UserViewModel(
                LoginApi(userRepository()), SessionRepository(userRepository()), StatisticsRepository(userRepository()),
                RemoteUserStatusRepository(userRepository()), ZalriVelRepository(userRepository()),
                UpdateUserLocationUseCase(userRepository()), ChatRepository(userRepository())
            )
            MediaViewModel::class.java -> MediaViewModel()
            HomeViewModel::class.java ->
                HomeViewModel(tracker(), ReviewsRepository(userRepository()), RemoteUserStatusRepository(userRepository()))
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
