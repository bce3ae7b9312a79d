/*
 * Holds the same key string as RegistrationVtiKeyHolder, also non-final.
 */
package io.cyvenor.tada.driver.ui.registration.vti;

public final class RegistrationVtiKeyHolderCopy {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vti.k";
}
