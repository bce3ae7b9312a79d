/*
 * The fragment component implements this and is cast to it for injection.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map;

public interface LocationMapFragmentInjector {
    void injectLocationMapFragment(LocationMapFragment locationMapFragment);
}
