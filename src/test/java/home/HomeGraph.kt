package home

import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.ads.AdvertisementApi
import app.ads.domain.JalnoVik
import app.ads.remote.AdsRemoteDataSource
import app.config2.ConfigApi
import app.configactions.SessionExpiredAction
import app.configactions.TokenRefreshAction
import app.configlocal.PreferencesDataSource
import app.configremote.ConfigRemoteDataSource
import app.configrepository.ConfigRepositoryImpl
import app.configusecases.ConfigRepository
import app.network.ServiceBuilder
import app.network.TokenStore
import app.settings.AppInfo
import app.settingsrepository.ServiceFactory
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.support2.DayNightUtils
import app.support2.LocalizationChanger
import app.user.AccountUseCase
import app.user.ChatRepository
import app.user.FcmTokenUseCase
import app.user.LocationUseCase
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ReviewsRepository
import app.user.SessionRepository
import app.user.StatisticsRepository
import app.user.UpdateUserLocationUseCase
import app.user.UserStatusUseCase
import app.user.ZalriVelRepository
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import app.useractions.ProfileSessionExpiredAction
import app.useractions.ProfileTokenRefreshAction
import app.wrap.ServiceHolder
import com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.brilara.viewmodel.BrilaRaViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import com.pridefen.fanniapp.worker.ranking.viewmodel.RankingViewModel
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import jalnovik.JalnoVikImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import user.remote.UserRemoteDataSource

/**
 * The home area's view models, built as AppComponent and ViewModelFactory build them, held by one
 * store (the owner HomeActivity's wrapped destinations share). It repeats what App's ViewModelFactory
 * builds; the tests are to move onto the App's graph.
 */
class HomeGraph : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    private fun <S : Any> service(type: Class<S>) = ServiceBuilder(
        api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
        serviceType = type, onTokenExpired = ProfileTokenRefreshAction(context), onLoggedOut = ProfileSessionExpiredAction(context)
    ).createService()

    /** AppComponent.createSyncComponent. */
    fun userRepository() = UserRepositoryImpl(
        UserRemoteDataSource(SupportHelper(), service(UserApi::class.java)),
        UserLocalDataSource(TokenStore(context = prefs)), WorkerAnalytics(context)
    )

    private fun config() = ConfigRepository(
        ConfigRepositoryImpl(
            PreferencesDataSource(prefs),
            ConfigRemoteDataSource(
                ServiceBuilder(
                    api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
                    serviceType = ConfigApi::class.java, onTokenExpired = TokenRefreshAction(context), onLoggedOut = SessionExpiredAction(context)
                ).createService()
            )
        )
    )

    private fun holder() = ServiceHolder(ServiceFactory(AppInfo(prefs)))

    /** Logs the seeded worker w1 in (the session the screens' calls carry). */
    fun login() = runBlocking { userRepository().login("966500000001", "1234").first() }

    override val viewModelStore = ViewModelStore()

    @Suppress("UNCHECKED_CAST")
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            UserViewModel::class.java -> UserViewModel(
                LoginApi(userRepository()), SessionRepository(userRepository()), StatisticsRepository(userRepository()),
                RemoteUserStatusRepository(userRepository()), ZalriVelRepository(userRepository()),
                UpdateUserLocationUseCase(userRepository()), ChatRepository(userRepository())
            )
            HomeViewModel::class.java -> HomeViewModel(
                AnalyticsTracker(FirebaseEventLogger(WorkerAnalytics(context))),
                ReviewsRepository(userRepository()), RemoteUserStatusRepository(userRepository())
            )
            ProfileViewModel::class.java ->
                ProfileViewModel(RemoteUserStatusRepository(userRepository()), UserStatusUseCase(userRepository()), config())
            RankingViewModel::class.java -> RankingViewModel(LocationUseCase(userRepository()))
            BrilaRaViewModel::class.java -> BrilaRaViewModel(StatisticsRepository(userRepository()))
            ZalriVelViewModel::class.java -> ZalriVelViewModel(AccountUseCase(userRepository()), UserStatusUseCase(userRepository()))
            ReviewsViewModel::class.java -> ReviewsViewModel(ReviewsRepository(userRepository()))
            StatisticsViewModel::class.java -> StatisticsViewModel(StatisticsRepository(userRepository()))
            MotivationsViewModel::class.java -> MotivationsViewModel(FcmTokenUseCase(userRepository()))
            SettingsViewModel::class.java -> SettingsViewModel(DayNightUtils(context, holder()), LocalizationChanger(context, holder()))
            AdsViewModel::class.java -> AdsViewModel(JalnoVik(JalnoVikImpl(AdsRemoteDataSource(service(AdvertisementApi::class.java)))))
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
