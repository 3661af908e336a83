/*
 * Builds the application's object graph by hand on Dagger's runtime helpers. Process-wide objects
 * (context, AppInfo, DayNightUtils, LocalizationChanger, UserViewModel) sit behind DoubleCheck
 * providers, and the worker factory sits behind a SingleCheck provider. Each provider's value is
 * built on its first get() by SwitchingProvider, which picks the binding by an integer id.
 * Repository factories such as createSyncComponent keep no cache: every call builds a new API
 * service and repository stack from the cached context and AppInfo plus a new TokenStore over one
 * SharedPreferences file. injectApp gives App a worker factory so LocationWorkManager is built
 * with its use case filled in.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.FirebaseEventLogger
import analytics.AnalyticsTracker
import app.config2.ConfigApi
import app.configactions.SessionExpiredAction
import app.configactions.TokenRefreshAction
import app.configlocal.PreferencesDataSource
import app.configremote.ConfigRemoteDataSource
import app.configrepository.ConfigRepositoryImpl
import app.configusecases.ConfigRepository
import app.network.ServiceBuilder
import app.network.TokenStore
import app.navigation.OpenSplashAction
import app.navigation.OpenSuspendedAccountAction
import app.notifications.api.NotificationApi
import app.notificationremote.NotificationRemoteDataSource
import app.notificationrepository.NotificationRepositoryImpl
import app.paymentactions.PaymentSessionExpiredAction
import app.paymentactions.PaymentTokenRefreshAction
import app.payment.PaymentApi
import payment.datasource.remote.PaymentRemoteDataSource
import app.payment2.PaymentRepositoryImpl
import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher
import worker.requests.api.RequestApi
import app.requests.datasource.RequestsRemoteDataSource
import app.requests.data.RequestsRepositoryImpl
import app.settings.AppInfo
import app.settingsrepository.ServiceFactory
import app.wrap.ServiceHolder
import app.support.SupportHelper
import app.support.WorkerAnalytics
import app.useractions.ProfileSessionExpiredAction
import app.useractions.ProfileTokenRefreshAction
import app.user.api.UserApi
import app.storage.UserLocalDataSource
import user.remote.UserRemoteDataSource
import app.user.flow.UserRepositoryImpl
import app.user.ChatRepository
import app.user.LoginApi
import app.user.RemoteUserStatusRepository
import app.user.ZalriVelRepository
import app.user.SessionRepository
import app.user.StatisticsRepository
import app.user.UpdateUserLocationUseCase
import app.support2.DayNightUtils
import app.support2.LocalizationChanger
import app.support2.ReverseGeocoder
import com.pridefen.fanniapp.worker.App
import com.pridefen.fanniapp.worker.base.utils.LocationWorkManager
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * Caches are per instance: every singleton binding is held in this object's provider fields, so a
 * second AppComponent would build its own copies of all of them.
 */
class AppComponent(val module: ApplicationContextModule) : ComponentBase() {

    /** Creates the binding selected by [switchId]. */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val switchId: Int,
    ) : Provider<T> {
        /**
         * Builds a new object on every call; reuse comes only from the DoubleCheck or SingleCheck
         * wrapper around this provider. An id outside 0 to 5 throws AssertionError. The casts to T
         * are unchecked because of type erasure, so a mismatch would surface only where the value
         * is used.
         */
        override fun get(): T {
            return when (switchId) {
                // Returns a factory, not a worker: each create call yields a new
                // LocationWorkManager, and the worker's updateUserLocationUseCase is assigned
                // after construction over a fresh UserRepositoryImpl, since it is not a
                // constructor argument.
                0 -> object : WorkerAssistedFactory<LocationWorkManager> {
                    override fun create(
                        appContext: Context,
                        params: WorkerParameters,
                    ): LocationWorkManager {
                        return LocationWorkManager(appContext, params).also { worker ->
                            val repository = component.createSyncComponent()
                            worker.updateUserLocationUseCase = UpdateUserLocationUseCase(repository)
                        }
                    }
                } as T

                // contextProvider uses this id, so the object handed out as Context everywhere in
                // this component is the Application itself, never an Activity.
                1 -> {
                    val application: Application =
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.module)
                    application as T
                }

                2 -> {
                    // AppInfo reads the file opened by provideSharedPreferences;
                    // settingsSourceProvider caches it, so every service builder in this component
                    // gets the same AppInfo.
                    val preferences = component.provideSharedPreferences()
                    AppInfo(preferences) as T
                }

                3 -> {
                    // Ids 3 and 4 each call createDataSourceFactory, so DayNightUtils and
                    // LocalizationChanger get separate ServiceHolder objects, both built over the
                    // one cached AppInfo.
                    val holder = createDataSourceFactory(component)
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    DayNightUtils(context, holder) as T
                }

                4 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    val holder = createDataSourceFactory(component)
                    LocalizationChanger(context, holder) as T
                }

                // Six calls to createSyncComponent give each of the six dependencies its own
                // UserRepositoryImpl with its own UserApi service, TokenStore and WorkerAnalytics;
                // they share only the cached context, the cached AppInfo and the SharedPreferences
                // file.
                5 -> {
                    val resource = component.createSyncComponent()
                    val loginApi = LoginApi(resource)
                    val userRepository = component.createSyncComponent()
                    val zalriVelRepository = ZalriVelRepository(userRepository)
                    val userRepository2 = component.createSyncComponent()
                    val remoteUserStatusRepository = RemoteUserStatusRepository(userRepository2)
                    val userRepository3 = component.createSyncComponent()
                    val updateUserLocationUseCase = UpdateUserLocationUseCase(userRepository3)
                    val userRepository4 = component.createSyncComponent()
                    val chatRepository = ChatRepository(userRepository4)
                    val userRepository5 = component.createSyncComponent()
                    val statisticsRepository = StatisticsRepository(userRepository5)
                    val userRepository6 = component.createSyncComponent()
                    val sessionRepository = SessionRepository(userRepository6)
                    UserViewModel(
                        loginApi,
                        sessionRepository,
                        statisticsRepository,
                        remoteUserStatusRepository,
                        zalriVelRepository,
                        updateUserLocationUseCase,
                        chatRepository
                    ) as T
                }

                else -> throw AssertionError(switchId)
            }
        }
    }

    /**
     * Alias for this, handed to the child component builders below.
     */
    val self: AppComponent = this

    /**
     * The map key is the fully qualified name of LocationWorkManager, and Hilt's worker factory
     * finds assisted factories by the worker class name it is asked for, so moving or renaming
     * that class without changing this string makes the lookup miss.
     */
    override fun injectApp(App: App) {
        App.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            ImmutableMap.of(
                "com.pridefen.fanniapp.worker.base.utils.LocationWorkManager",
                workManagerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>
            )
        )
    }

    /**
     * Builds a new WorkerAnalytics on every call from the cached context; createSyncComponent and
     * createSyncService each take their own instance.
     */
    fun createLocalCache(): WorkerAnalytics {
        return WorkerAnalytics(
            contextProvider.get()
        )
    }

    /**
     * Rebuilds the notification stack on every call: ServiceBuilder gets the cached context and
     * AppInfo, a new TokenStore, and OpenSplashAction and OpenSuspendedAccountAction as the
     * token-expired and logged-out callbacks.
     */
    fun createAuthApi(): NotificationRepositoryImpl {
        val context = contextProvider.get()
        val settings = settingsSourceProvider.get()
        val manager = createPreferenceStore()
        val api = ServiceBuilder(
            api2Context = context,
            settings = settings,
            manager = manager,
            serviceType = NotificationApi::class.java,
            onTokenExpired = OpenSplashAction(context),
            onLoggedOut = OpenSuspendedAccountAction(context)
        ).createService() as NotificationApi
        Preconditions.checkNotNullFromProvides(api)
        return NotificationRepositoryImpl(
            NotificationRemoteDataSource(api)
        )
    }

    /**
     * Same steps as createAuthApi, but for PaymentApi with the payment-specific expiry and logout
     * actions; nothing is cached between calls.
     */
    fun createRemoteApi(): PaymentRepositoryImpl {
        val context = contextProvider.get()
        val settings = settingsSourceProvider.get()
        val manager = createPreferenceStore()
        val api = ServiceBuilder(
            api2Context = context,
            settings = settings,
            manager = manager,
            serviceType = PaymentApi::class.java,
            onTokenExpired = PaymentTokenRefreshAction(context),
            onLoggedOut = PaymentSessionExpiredAction(context)
        ).createService() as PaymentApi
        Preconditions.checkNotNullFromProvides(api)
        return PaymentRepositoryImpl(
            PaymentRemoteDataSource(api)
        )
    }

    /**
     * RequestsRepositoryImpl receives two separate UserLocalDataSource objects, each over its own
     * new TokenStore, and both of those wrap the same SharedPreferences file.
     */
    fun createDeviceApi(): RequestsRepositoryImpl {
        val context = contextProvider.get()
        val settings = settingsSourceProvider.get()
        val manager = createPreferenceStore()
        val api = ServiceBuilder(
            api2Context = context,
            settings = settings,
            manager = manager,
            serviceType = RequestApi::class.java,
            onTokenExpired = SplashLauncher(context),
            onLoggedOut = SuspendedAccountLauncher(context)
        ).createService() as RequestApi
        Preconditions.checkNotNullFromProvides(api)
        return RequestsRepositoryImpl(
            RequestsRemoteDataSource(api),
            UserLocalDataSource(createPreferenceStore()),
            UserLocalDataSource(createPreferenceStore())
        )
    }

    /**
     * Keeps no cache: each call makes a new TokenStore, but all of them wrap one SharedPreferences
     * object, because getSharedPreferences returns a single instance per file name within a
     * process.
     */
    fun createPreferenceStore(): TokenStore {
        return TokenStore(context = provideSharedPreferences())
    }

    /**
     * The file name is fixed; changing it would leave data already stored under the old name
     * unread. MODE_PRIVATE limits access to this app.
     */
    fun provideSharedPreferences(): SharedPreferences {
        val context = contextProvider.get()
        return context.getSharedPreferences(
            "APP-Shared-Preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Builds a full user repository on every call: a UserApi service with the profile expiry and
     * logout actions, a remote source with a new SupportHelper, a local source over a new
     * TokenStore, and a new WorkerAnalytics. Callers that need one shared repository must keep the
     * returned instance themselves.
     */
    fun createSyncComponent(): UserRepositoryImpl {
        val context = contextProvider.get()
        val settings = settingsSourceProvider.get()
        val manager = createPreferenceStore()
        val api = ServiceBuilder(
            api2Context = context,
            settings = settings,
            manager = manager,
            serviceType = UserApi::class.java,
            onTokenExpired = ProfileTokenRefreshAction(context),
            onLoggedOut = ProfileSessionExpiredAction(context)
        ).createService() as UserApi
        Preconditions.checkNotNullFromProvides(api)
        val remoteDataSource = UserRemoteDataSource(
            SupportHelper(),
            api
        )
        return UserRepositoryImpl(
            remoteDataSource,
            UserLocalDataSource(createPreferenceStore()),
            createLocalCache()
        )
    }

    override fun retainedComponentBuilder(): ActivityRetainedCBuilder {
        return ActivityRetainedCBuilder(self)
    }

    override fun serviceComponentBuilder(): ServiceCBuilder {
        return ServiceCBuilder(self)
    }

    /**
     * Fields initialize in declaration order during construction, but SwitchingProvider does no
     * work until get(), so no provider reads another while the component is being built.
     * DoubleCheck builds the value once under a lock and returns that same instance afterwards.
     */
    var contextProvider: Provider<Context> = DoubleCheck.provider(
        SwitchingProvider<Any>(
            this,
            1
        )
    ) as Provider<Context>

    var settingsSourceProvider: Provider<AppInfo> = DoubleCheck.provider(
        SwitchingProvider<Any>(
            this,
            2
        )
    ) as Provider<AppInfo>

    /**
     * Typed as Provider<Any> so injectApp can cast it to the provider type the worker map expects.
     * SingleCheck caches without locking, so concurrent first calls may each build a factory
     * object before one is kept.
     */
    var workManagerProvider: Provider<Any> = SingleCheck.provider(
        SwitchingProvider<Any>(
            this,
            0
        )
    )

    /**
     * Holds the single DayNightUtils built by id 3.
     */
    var localRepositoryProvider: Provider<DayNightUtils> = DoubleCheck.provider(
        SwitchingProvider<Any>(
            this,
            3
        )
    ) as Provider<DayNightUtils>

    /**
     * Holds the single LocalizationChanger built by id 4.
     */
    var remoteRepositoryProvider: Provider<LocalizationChanger> = DoubleCheck.provider(
        SwitchingProvider<Any>(
            this,
            4
        )
    ) as Provider<LocalizationChanger>

    /**
     * Only one UserViewModel exists per component, so its six repositories are built once, on the
     * first get().
     */
    var userViewModelProvider: Provider<UserViewModel> = DoubleCheck.provider(
        SwitchingProvider<Any>(
            this,
            5
        )
    ) as Provider<UserViewModel>

    companion object {
        // Returns a new AnalyticsTracker on every call, over a FirebaseEventLogger that gets its
        // own WorkerAnalytics.
        fun createSyncService(m: AppComponent): AnalyticsTracker {
            return AnalyticsTracker(
                FirebaseEventLogger(m.createLocalCache())
            )
        }

        // Follows the member factories' service-building steps, but for ConfigApi, whose only
        // endpoint fetches the worker configuration. The local side is a PreferencesDataSource
        // over the shared SharedPreferences rather than a TokenStore. ConfigRepositoryImpl takes
        // the local source first and then the remote source, and the result is wrapped in
        // ConfigRepository.
        fun createConfigRepository(m: AppComponent): ConfigRepository {
            val context = m.contextProvider.get()
            val settings = m.settingsSourceProvider.get()
            val manager = m.createPreferenceStore()
            val api = ServiceBuilder(
                api2Context = context,
                settings = settings,
                manager = manager,
                serviceType = ConfigApi::class.java,
                onTokenExpired = TokenRefreshAction(context),
                onLoggedOut = SessionExpiredAction(context)
            ).createService() as ConfigApi
            Preconditions.checkNotNullFromProvides(api)
            val remoteDataSource = ConfigRemoteDataSource(api)
            val localDataSource = PreferencesDataSource(m.provideSharedPreferences())
            return ConfigRepository(
                ConfigRepositoryImpl(
                    localDataSource,
                    remoteDataSource
                )
            )
        }

        // Builds a new ReverseGeocoder on every call over the cached Application context.
        fun createLocalStore(m: AppComponent): ReverseGeocoder {
            val instance = m.contextProvider.get()
            return ReverseGeocoder(context = instance)
        }

        // Wraps a new ServiceFactory, built over the cached AppInfo, in a new ServiceHolder;
        // SwitchingProvider calls this for ids 3 and 4.
        fun createDataSourceFactory(m: AppComponent): ServiceHolder {
            val factory = ServiceFactory(value = m.settingsSourceProvider.get())
            return ServiceHolder(factory)
        }
    }
}
