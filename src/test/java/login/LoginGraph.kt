package login

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import app.network.ServiceBuilder
import app.network.TokenStore
import app.settings.AppInfo
import app.storage.UserLocalDataSource
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.user.AccountUseCase
import app.user.FcmTokenUseCase
import app.user.LoginApi
import app.user.StatisticsRepository
import app.user.UserStatusUseCase
import app.user.api.UserApi
import app.user.flow.UserRepositoryImpl
import app.useractions.ProfileSessionExpiredAction
import app.useractions.ProfileTokenRefreshAction
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import user.remote.UserRemoteDataSource

/**
 * The login, change-password and More view models, built as ViewModelFactory builds them (with
 * AppComponent's user repository), in one store. It repeats what App's ViewModelFactory
 * builds; the tests are to move onto the App's graph.
 */
class LoginGraph : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefs = context.getSharedPreferences("APP-Shared-Preferences", Context.MODE_PRIVATE)

    private fun repository() = UserRepositoryImpl(
        UserRemoteDataSource(
            SupportHelper(),
            ServiceBuilder(
                api2Context = context, settings = AppInfo(prefs), manager = TokenStore(context = prefs),
                serviceType = UserApi::class.java,
                onTokenExpired = ProfileTokenRefreshAction(context), onLoggedOut = ProfileSessionExpiredAction(context)
            ).createService()
        ),
        UserLocalDataSource(TokenStore(context = prefs)), WorkerAnalytics(context)
    )

    /** Logs the seeded worker w1 in (the session the change-password and logout calls carry). */
    fun login() = runBlocking { repository().login("966500000001", "1234").first() }

    override val viewModelStore = ViewModelStore()

    @Suppress("UNCHECKED_CAST")
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            LoginViewModel::class.java -> LoginViewModel(
                AccountUseCase(repository()), FcmTokenUseCase(repository()), LoginApi(repository()), AccountUseCase(repository())
            )
            ChangePasswordViewModel::class.java -> ChangePasswordViewModel(StatisticsRepository(repository()))
            MoreViewModel::class.java ->
                MoreViewModel(UserStatusUseCase(repository()), AnalyticsTracker(FirebaseEventLogger(WorkerAnalytics(context))))
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
