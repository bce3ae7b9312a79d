/*
 * Declares the service-scoped Hilt component as an abstract class. Its inject methods override
 * ones from the injector and entry-point interfaces it implements. Its nested builder binds an
 * android.app.Service, then builds the component.
 */
package app.di;

import location.PushServiceInjector;
import location.ServiceEntryPoint;

import android.app.Service;

import io.cyvenor.tada.driver.google.push.GoogleMessagingService;
import io.cyvenor.tada.driver.service.FloatingWidgetService;
import io.cyvenor.tada.driver.service.LocationUpdatesService;

public abstract class ServiceComponentImpl implements dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent, app.driver.navigation.GoogleMessagingServiceInjector,
        PushServiceInjector, ServiceEntryPoint {

    @Override
    public abstract void injectLocationUpdatesService(LocationUpdatesService locationUpdatesService);

    @Override
    public abstract void injectGoogleMessagingService(GoogleMessagingService googleMessagingService);

    @Override
    public abstract void injectFloatingWidgetService(FloatingWidgetService floatingWidgetService);

    interface ServiceComponentBuilderImpl extends pellatix.ServiceComponentBuilder {
        @Override
        dagger.hilt.android.components.ServiceComponent build();

        /**
         * Returns pellatix.ServiceComponentBuilder rather than the nested type, so a chained call
         * ends on the parent interface.
         */
        @Override
        pellatix.ServiceComponentBuilder service(Service service);
    }
}
