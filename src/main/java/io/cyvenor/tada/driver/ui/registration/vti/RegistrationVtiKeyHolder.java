/*
 * Exposes the lazy class key name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.vti;

public final class RegistrationVtiKeyHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vti.k";
}
