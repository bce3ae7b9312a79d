/*
 * provide always returns true; it takes no input and has no branch.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

public final class UsaCarModelFlagProvider  {
    public static boolean provide() {
        return true;
    }
}
