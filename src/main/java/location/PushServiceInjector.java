package location;

import io.cyvenor.tada.driver.service.LocationUpdatesService;

/**
 * The service component implements this to inject the location foreground service.
 */
public interface PushServiceInjector {
    void injectLocationUpdatesService(LocationUpdatesService locationUpdatesService);
}
