/*
 * provide always returns true; it takes no input and has no branch.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

public final class ThCarModelFlagProvider  {
    public static boolean provide() {
        return true;
    }
}
