/*
 * The single injection method a component exposes for GoogleMessagingService.
 */
package app.driver.navigation;

import io.cyvenor.tada.driver.google.push.GoogleMessagingService;

public interface GoogleMessagingServiceInjector {
    void injectGoogleMessagingService(GoogleMessagingService googleMessagingService);
}
