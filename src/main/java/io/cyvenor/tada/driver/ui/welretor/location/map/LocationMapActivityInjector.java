/*
 * The activity component implements this and is cast to it for injection.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map;

public interface LocationMapActivityInjector {
    void injectLocationMapActivity(LocationMapActivity locationMapActivity);
}
