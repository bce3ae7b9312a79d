/*
 * Holds one static provide method, which always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

public final class CarModelModule {
    public static boolean provide() {
        return true;
    }
}
