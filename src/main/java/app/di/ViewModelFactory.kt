/*
 * Supplies Android view models by name: getProviderMap pairs each view model's fully qualified
 * class name with a Provider, and most of those providers build the view model along with its use
 * cases, repositories and data sources. Twenty-eight entries are FactoryProvider instances, each
 * fixed to one integer index when its field is initialized; the remaining entry hands out
 * component.userViewModelProvider as it is. Calling get on a FactoryProvider runs a when over that
 * index and asks AppComponent for services, sync components, stores and repositories, so each view
 * model's wiring lives in a single branch. The index given at a field and the branch it selects
 * must build the same type, because nothing checks one against the other.
 */
package app.di

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.datastore.preferences.protobuf.j1_2
import javax.inject.Provider

import app.ads.AdvertisementApi
import jalnovik.JalnoVikImpl
import app.ads.domain.JalnoVik
import app.ads.remote.AdsRemoteDataSource
import app.update2.AppUpdateRepositoryImpl
import app.appupdate.domain.AppUpdateUseCase
import com.pridefen.fanniapp.data.appupdate.datasource.remote.AppUpdateRemoteDataSource
import app.chat.flow.ChatMessageRepository
import app.chat.domain.ChatMessageUseCase
import app.chat.remote.ChatMessageDataSource
import app.interceptors.RequestInterceptor
import app.interceptors.ResponseInterceptor
import app.network.ServiceBuilder
import app.notifications.NotificationMessagesUseCase
import app.notifications.NotificationsUseCase
import app.payment.IncomeDetailsUseCase
import app.payment.IncomeUseCase
import app.payment.RechargePaymentUseCase
import app.payment.RechargeUseCase
import app.realtime.data.RealTimeRequestRepository
import app.realtime.domain.RealTimeRequestUseCase
import app.realtime.remote.RealTimeRequestDataSource
import app.requests.AcceptRequestUseCase
import app.requests.ApplyRequestApi
import app.requests.ApplyRequestRepository
import app.requests.CancelPostponeApi
import app.requests.CancelRequestUseCase
import app.requests.GetAllRequestsUseCase
import app.requests.GetCurrentRequestUseCase
import app.requests.GetPostponeRequestsUseCase
import app.requests.RefuseRequestUseCase
import app.user.AccountUseCase
import app.user.ChatRepository
import app.user.FcmTokenUseCase
import app.user.LocationUseCase
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ReviewsRepository
import app.user.StatisticsRepository
import app.user.UserStatusUseCase
import com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel
import com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel
import com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel
import com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel
import com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel
import com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel
import com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel
import com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel
import com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel
import com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel
import com.pridefen.fanniapp.worker.ranking.viewmodel.RankingViewModel
import com.pridefen.fanniapp.worker.brilara.viewmodel.BrilaRaViewModel
import com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioViewModel
import com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel
import com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel
import com.pridefen.fanniapp.worker.share.viewmodel.ShareViewModel
import com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel
import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel

/**
 * Creates one FactoryProvider field per view model, all sharing the same component, when the
 * factory is constructed; only their later get calls build any objects.
 */
class ViewModelFactory(
    val component: AppComponent,
    retainedComponent: RetainedComponent
) : ViewModelComponentBase() {

    /**
     * Each field pairs its type argument with the index of the when branch in FactoryProvider.get
     * that builds that type. Index 0 selects the ActiveRequestDetailsViewModel branch. Adding a
     * view model means adding a field, a branch under the next free index and a map entry, all
     * three kept in step.
     */
    val activeRequestDetailsProvider = FactoryProvider<ActiveRequestDetailsViewModel>(component, 0)
    val adsProvider = FactoryProvider<AdsViewModel>(component, 1)
    val audioRecorderProvider = FactoryProvider<AudioRecorderViewModel>(component, 2)
    val audioProvider = FactoryProvider<AudioViewModel>(component, 3)
    val changePasswordProvider = FactoryProvider<ChangePasswordViewModel>(component, 4)
    val chatProvider = FactoryProvider<ChatViewModel>(component, 5)
    val historyRequestsProvider = FactoryProvider<HistoryRequestsViewModel>(component, 6)
    val homeProvider = FactoryProvider<HomeViewModel>(component, 7)
    val howToUseProvider = FactoryProvider<HowToUseViewModel>(component, 8)
    val incomeProvider = FactoryProvider<IncomeViewModel>(component, 9)
    val loginProvider = FactoryProvider<LoginViewModel>(component, 10)
    val mediaProvider = FactoryProvider<MediaViewModel>(component, 11)
    val moreProvider = FactoryProvider<MoreViewModel>(component, 12)
    val motivationsProvider = FactoryProvider<MotivationsViewModel>(component, 13)
    val notificationMessagesProvider = FactoryProvider<NotificationMessagesViewModel>(component, 14)
    val notificationsProvider = FactoryProvider<NotificationsViewModel>(component, 15)
    val postponeRequestsProvider = FactoryProvider<PostponeRequestsViewModel>(component, 16)
    val profileProvider = FactoryProvider<ProfileViewModel>(component, 17)
    val rankingProvider = FactoryProvider<RankingViewModel>(component, 18)
    val brilaRaProvider = FactoryProvider<BrilaRaViewModel>(component, 19)
    val rechargeProvider = FactoryProvider<RechargeViewModel>(component, 20)
    val requestsProvider = FactoryProvider<RequestsViewModel>(component, 21)
    val zalriVelProvider = FactoryProvider<ZalriVelViewModel>(component, 22)
    val reviewsProvider = FactoryProvider<ReviewsViewModel>(component, 23)
    val settingsProvider = FactoryProvider<SettingsViewModel>(component, 24)
    val shareProvider = FactoryProvider<ShareViewModel>(component, 25)
    val splashProvider = FactoryProvider<SplashViewModel>(component, 26)
    /**
     * 27 is the highest index that get handles; the constructor only stores the index, so a value
     * out of range fails when get is called, not when the field is created.
     */
    val statisticsProvider = FactoryProvider<StatisticsViewModel>(component, 27)

    /** Maps each view model's fully qualified class name to its provider. */
    override fun getProviderMap(): Map<String, Provider<out ViewModel>> {
        // mapOf runs on every call, so each call returns a new read-only map of 29 entries. The
        // keys are plain strings, so a view model moved to another package keeps being looked up
        // under its old key until the string is changed too. Lookups need the exact text; the
        // splash key, for example, uses the viwemodel segment that its import also uses. The
        // UserViewModel entry is the only one not built by a FactoryProvider.
        return mapOf(
            "com.pridefen.fanniapp.worker.requests.activerequest.viewmodel.ActiveRequestDetailsViewModel" to activeRequestDetailsProvider,
            "com.pridefen.fanniapp.worker.ads.viewmodel.AdsViewModel" to adsProvider,
            "com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioRecorderViewModel" to audioRecorderProvider,
            "com.pridefen.fanniapp.worker.requests.chat.viewmodel.AudioViewModel" to audioProvider,
            "com.pridefen.fanniapp.worker.changepassword.viewmodel.ChangePasswordViewModel" to changePasswordProvider,
            "com.pridefen.fanniapp.worker.requests.chat.viewmodel.ChatViewModel" to chatProvider,
            "com.pridefen.fanniapp.worker.requests.history.base.viewmodel.HistoryRequestsViewModel" to historyRequestsProvider,
            "com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel" to homeProvider,
            "com.pridefen.fanniapp.worker.howtouse.viewmodel.HowToUseViewModel" to howToUseProvider,
            "com.pridefen.fanniapp.worker.payment.income.viewmodel.IncomeViewModel" to incomeProvider,
            "com.pridefen.fanniapp.worker.login.viewmodel.LoginViewModel" to loginProvider,
            "com.pridefen.fanniapp.worker.imagedetails.viewmodel.MediaViewModel" to mediaProvider,
            "com.pridefen.fanniapp.worker.more.viewmodel.MoreViewModel" to moreProvider,
            "com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel" to motivationsProvider,
            "com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationMessagesViewModel" to notificationMessagesProvider,
            "com.pridefen.fanniapp.worker.notifications.viewmodel.NotificationsViewModel" to notificationsProvider,
            "com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel" to postponeRequestsProvider,
            "com.pridefen.fanniapp.worker.profile.viewmodel.ProfileViewModel" to profileProvider,
            "com.pridefen.fanniapp.worker.ranking.viewmodel.RankingViewModel" to rankingProvider,
            "com.pridefen.fanniapp.worker.brilara.viewmodel.BrilaRaViewModel" to brilaRaProvider,
            "com.pridefen.fanniapp.worker.payment.recharge.base.viewmodel.RechargeViewModel" to rechargeProvider,
            "com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel" to requestsProvider,
            "com.pridefen.fanniapp.worker.zalrivel.viewmodel.ZalriVelViewModel" to zalriVelProvider,
            "com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel" to reviewsProvider,
            "com.pridefen.fanniapp.worker.base.viewmodel.SettingsViewModel" to settingsProvider,
            "com.pridefen.fanniapp.worker.share.viewmodel.ShareViewModel" to shareProvider,
            "com.pridefen.fanniapp.worker.splash.viwemodel.SplashViewModel" to splashProvider,
            "com.pridefen.fanniapp.worker.statistics.viewmodel.StatisticsViewModel" to statisticsProvider,
            "com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel" to component.userViewModelProvider
        )
    }

    /** Builds a new instance of the view model selected by [index]. */
    class FactoryProvider<T>(
        val component: AppComponent,
        val index: Int
    ) : Provider<T> {
        /**
         * Each call constructs the selected view model, plus new instances of every use case,
         * repository and data source that its branch constructs directly. The result is cast with
         * an unchecked as T, so an index paired with the wrong type argument does not fail here;
         * the mismatch appears as a ClassCastException where the caller uses the value.
         */
        override fun get(): T = when (index) {
            // createDeviceApi and createSyncComponent are called once per argument rather than
            // once per branch, so each helper receives the result of its own call.
            0 -> ActiveRequestDetailsViewModel(
                AppComponent.createSyncService(component),
                AppComponent.createConfigRepository(component),
                CancelPostponeApi(component.createDeviceApi()),
                CancelRequestUseCase(component.createDeviceApi()),
                UserStatusUseCase(component.createSyncComponent())
            ) as T
            // Runs the block and yields its last expression, the AdsViewModel, as the branch
            // result.
            1 -> {
                // The context is fetched once and reused for ServiceBuilder and both interceptors,
                // so all three receive the same value from contextProvider.
                val context: Context = component.contextProvider.get()
                // Builds the advertising chain from the inside out: ServiceBuilder configured for
                // AdvertisementApi creates the service, which feeds AdsRemoteDataSource, then
                // JalnoVikImpl, then JalnoVik, then the view model. The !! turns a null from
                // createService into a NullPointerException thrown out of get.
                AdsViewModel(
                    JalnoVik(
                        JalnoVikImpl(
                            AdsRemoteDataSource(
                                ServiceBuilder(
                                    context,
                                    component.settingsSourceProvider.get(),
                                    component.createPreferenceStore(),
                                    AdvertisementApi::class.java,
                                    RequestInterceptor(context),
                                    ResponseInterceptor(context)
                                ).createService()!!
                            )
                        )
                    )
                ) as T
            }
            // Indexes 2, 3 and 11 build view models with no constructor arguments.
            2 -> AudioRecorderViewModel() as T
            3 -> AudioViewModel() as T
            // ChangePasswordViewModel, BrilaRaViewModel and StatisticsViewModel each receive their
            // own StatisticsRepository, built over a separate createSyncComponent call.
            4 -> ChangePasswordViewModel(
                StatisticsRepository(component.createSyncComponent())
            ) as T
            // Draws on both sources: the request repository and API are built on createDeviceApi,
            // the user-side helpers on createSyncComponent, and the chat message stack starts from
            // a ChatMessageDataSource created here with no arguments.
            5 -> ChatViewModel(
                ApplyRequestRepository(component.createDeviceApi()),
                ApplyRequestApi(component.createDeviceApi()),
                ChatMessageUseCase(ChatMessageRepository(ChatMessageDataSource())),
                UserStatusUseCase(component.createSyncComponent()),
                ChatRepository(component.createSyncComponent()),
                LoginApi(component.createSyncComponent())
            ) as T
            // Shares GetPostponeRequestsUseCase with the postponed-requests branch; here it is
            // paired only with the store from AppComponent.createLocalStore.
            6 -> HistoryRequestsViewModel(
                GetPostponeRequestsUseCase(component.createDeviceApi()),
                AppComponent.createLocalStore(component)
            ) as T
            // Each of the two repositories gets its own createSyncComponent result next to the
            // service from AppComponent.createSyncService.
            7 -> HomeViewModel(
                AppComponent.createSyncService(component),
                ReviewsRepository(component.createSyncComponent()),
                RemoteUserStatusRepository(component.createSyncComponent())
            ) as T
            8 -> HowToUseViewModel(
                ReviewsRepository(component.createSyncComponent()),
                j1_2(component.createSyncComponent())
            ) as T
            // The income and recharge branches are the only ones built on createRemoteApi, and
            // each of their use cases receives a separate call result.
            9 -> IncomeViewModel(
                IncomeUseCase(component.createRemoteApi()),
                IncomeDetailsUseCase(component.createRemoteApi())
            ) as T
            // All four arguments of the login wiring are built over separate createSyncComponent
            // calls.
            10 -> LoginViewModel(
                AccountUseCase(component.createSyncComponent()),
                FcmTokenUseCase(component.createSyncComponent()),
                LoginApi(component.createSyncComponent()),
                AccountUseCase(component.createSyncComponent())
            ) as T
            11 -> MediaViewModel() as T
            12 -> MoreViewModel(
                UserStatusUseCase(component.createSyncComponent()),
                AppComponent.createSyncService(component)
            ) as T
            13 -> MotivationsViewModel(
                FcmTokenUseCase(component.createSyncComponent())
            ) as T
            // The notification branches, 14 and 15, are the only ones built on createAuthApi;
            // NotificationMessagesViewModel takes both use cases while NotificationsViewModel
            // takes only NotificationsUseCase.
            14 -> NotificationMessagesViewModel(
                NotificationsUseCase(component.createAuthApi()),
                NotificationMessagesUseCase(component.createAuthApi())
            ) as T
            15 -> NotificationsViewModel(
                NotificationsUseCase(component.createAuthApi())
            ) as T
            // Needs the sync service, the postponed-requests use case, the apply-request
            // repository and the local store, in that constructor order.
            16 -> PostponeRequestsViewModel(
                AppComponent.createSyncService(component),
                GetPostponeRequestsUseCase(component.createDeviceApi()),
                ApplyRequestRepository(component.createDeviceApi()),
                AppComponent.createLocalStore(component)
            ) as T
            17 -> ProfileViewModel(
                RemoteUserStatusRepository(component.createSyncComponent()),
                UserStatusUseCase(component.createSyncComponent()),
                AppComponent.createConfigRepository(component)
            ) as T
            // RankingViewModel and SplashViewModel both take a LocationUseCase, each built over
            // its own sync component.
            18 -> RankingViewModel(
                LocationUseCase(component.createSyncComponent())
            ) as T
            19 -> BrilaRaViewModel(
                StatisticsRepository(component.createSyncComponent())
            ) as T
            20 -> RechargeViewModel(
                RechargeUseCase(component.createRemoteApi()),
                RechargePaymentUseCase(component.createRemoteApi())
            ) as T
            // Carries the longest argument list: seven arguments are built over separate
            // createDeviceApi calls, and the real-time stack starts from a
            // RealTimeRequestDataSource created here with no arguments. Arguments are positional,
            // so their order must follow the RequestsViewModel constructor, and where two
            // parameters share a type the compiler cannot catch a swap.
            21 -> RequestsViewModel(
                AppComponent.createSyncService(component),
                AppComponent.createConfigRepository(component),
                GetCurrentRequestUseCase(component.createDeviceApi()),
                AppComponent.createLocalStore(component),
                AcceptRequestUseCase(component.createDeviceApi()),
                CancelPostponeApi(component.createDeviceApi()),
                RefuseRequestUseCase(component.createDeviceApi()),
                GetAllRequestsUseCase(component.createDeviceApi()),
                ApplyRequestApi(component.createDeviceApi()),
                AcceptRequestUseCase(component.createDeviceApi()),
                RealTimeRequestUseCase(RealTimeRequestRepository(RealTimeRequestDataSource()))
            ) as T
            // Both use cases are built over separate createSyncComponent calls.
            22 -> ZalriVelViewModel(
                AccountUseCase(component.createSyncComponent()),
                UserStatusUseCase(component.createSyncComponent())
            ) as T
            23 -> ReviewsViewModel(
                ReviewsRepository(component.createSyncComponent())
            ) as T
            // Builds nothing itself and takes both repositories from component providers, so
            // whether it receives shared or new instances depends on those providers.
            24 -> SettingsViewModel(
                component.localRepositoryProvider.get(),
                component.remoteRepositoryProvider.get()
            ) as T
            25 -> ShareViewModel(
                AppComponent.createSyncService(component)
            ) as T
            // The app update stack starts from a new AppUpdateRemoteDataSource each time, just like the
            // real-time stack in RequestsViewModel.
            26 -> SplashViewModel(
                AppUpdateUseCase(AppUpdateRepositoryImpl(AppUpdateRemoteDataSource())),
                LocationUseCase(component.createSyncComponent()),
                AppComponent.createConfigRepository(component)
            ) as T
            // Index 27 is the last branch; any other value falls to else, which throws
            // AssertionError carrying the index, so FactoryProvider<HomeViewModel>(component,
            // 28).get() throws AssertionError(28).
            27 -> StatisticsViewModel(
                StatisticsRepository(component.createSyncComponent())
            ) as T
            else -> throw AssertionError(index)
        }
    }
}
