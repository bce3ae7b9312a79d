/*
 * Holds the same key string as RegistrationStatusKeyHolder, also non-final.
 */
package io.cyvenor.tada.driver.ui.registrationApplication;

public final class RegistrationStatusKeyHolderCopy {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registrationApplication.z";
}
