/*
 * Exposes the lazy class key name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registrationApplication;

public final class RegistrationStatusKeyHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registrationApplication.z";
}
