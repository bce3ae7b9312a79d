package location;

import io.cyvenor.tada.driver.service.FloatingWidgetService;

/**
 * The service component implements this to inject the floating widget service.
 */
public interface ServiceEntryPoint {
    void injectFloatingWidgetService(FloatingWidgetService floatingWidgetService);
}
