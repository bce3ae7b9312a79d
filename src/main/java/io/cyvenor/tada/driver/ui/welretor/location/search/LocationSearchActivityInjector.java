/*
 * The activity component implements this and is cast to it for injection.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search;

public interface LocationSearchActivityInjector {
    void injectLocationSearchActivity(LocationSearchActivity locationSearchActivity);
}
