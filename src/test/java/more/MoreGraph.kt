package more

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher
import app.network.ServiceBuilder
import app.network.TokenStore
import app.notificationremote.NotificationRemoteDataSource
import app.notificationrepository.NotificationRepositoryImpl
import app.notifications.NotificationMessagesUseCase
import app.notifications.NotificationsUseCase
import app.notifications.api.NotificationApi
import app.payment.PaymentApi
import app.payment2.PaymentRepositoryImpl
import app.settings.AppInfo
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import user.remote.UserRemoteDataSource
import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import app.ads.AdvertisementApi
import app.ads.domain.JalnoVik
import app.ads.remote.AdsRemoteDataSource
import app.settingsrepository.ServiceFactory
import app.support2.DayNightUtils
import app.support2.LocalizationChanger
import app.user.ChatRepository
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ReviewsRepository
import app.user.SessionRepository
import app.user.StatisticsRepository
import app.user.UpdateUserLocationUseCase
import app.user.ZalriVelRepository
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import app.user.UserStatusUseCase
import app.wrap.ServiceHolder
import androidx.datastore.preferences.protobuf.j1_2
import com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import com.pridefen.fanniapp.worker.share.viewmodel.ShareViewModel
import jalnovik.JalnoVikImpl
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The view models of the more screens, built as ViewModelFactory builds them (with AppComponent's
 * repositories), held by one store: the owner the home screen's wrapped destinations share.
 * It repeats what App's ViewModelFactory builds; the tests are to move onto the App's graph.
 */
class MoreGraph : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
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

    fun payments() = PaymentRepositoryImpl(payment.datasource.remote.PaymentRemoteDataSource(service(PaymentApi::class.java)))
    private fun notifications() = NotificationRepositoryImpl(NotificationRemoteDataSource(service(NotificationApi::class.java)))

    private fun tracker() = AnalyticsTracker(FirebaseEventLogger(WorkerAnalytics(context)))
    private fun holder() = ServiceHolder(ServiceFactory(AppInfo(prefs)))

    /** Logs the seeded worker w1 in (the session the screens' calls carry). */
    fun login() = runBlocking { userRepository().login("966500000001", "1234").first() }

    override val viewModelStore = ViewModelStore()

    @Suppress("UNCHECKED_CAST")
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            NotificationsViewModel::class.java -> NotificationsViewModel(NotificationsUseCase(notifications()))
            NotificationMessagesViewModel::class.java ->
                NotificationMessagesViewModel(NotificationsUseCase(notifications()), NotificationMessagesUseCase(notifications()))
            SettingsViewModel::class.java -> SettingsViewModel(DayNightUtils(context, holder()), LocalizationChanger(context, holder()))
            MoreViewModel::class.java -> MoreViewModel(UserStatusUseCase(userRepository()), tracker())
            ShareViewModel::class.java -> ShareViewModel(tracker())
            HowToUseViewModel::class.java -> HowToUseViewModel(ReviewsRepository(userRepository()), j1_2(userRepository()))
            AdsViewModel::class.java -> AdsViewModel(JalnoVik(JalnoVikImpl(AdsRemoteDataSource(service(AdvertisementApi::class.java)))))
            UserViewModel::class.java -> UserViewModel(
                LoginApi(userRepository()), SessionRepository(userRepository()), StatisticsRepository(userRepository()),
                RemoteUserStatusRepository(userRepository()), ZalriVelRepository(userRepository()),
                UpdateUserLocationUseCase(userRepository()), ChatRepository(userRepository())
            )
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
