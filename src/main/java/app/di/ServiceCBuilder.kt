/*
 * Builds the service-level component for any service, without recording which one. It fills the
 * two fields of MyFirebaseMessagingService from the singleton AppComponent.
 */
package app.di

import android.app.Service
import com.pridefen.fanniapp.worker.pushnotification.MyFirebaseMessagingService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import app.user.StatisticsRepository

/** Builds the component that injects a service's @Inject fields. */
class ServiceCBuilder(val component: AppComponent) : ServiceComponentBuilder {

    override fun service(service: Service): ServiceCBuilder = this

    override fun build(): ServiceC = ServiceC(component)
}

class ServiceC(val component: AppComponent) : ServiceComponent, GeneratedComponent {

    fun injectMyFirebaseMessagingService(service: MyFirebaseMessagingService) {
        // createSyncComponent is called on every injection, and a new StatisticsRepository wraps
        // its result each time.
        service.saveFcmTokenUseCase = StatisticsRepository(component.createSyncComponent())
        service.settingsUseCase = AppComponent.createDataSourceFactory(component)
    }
}
