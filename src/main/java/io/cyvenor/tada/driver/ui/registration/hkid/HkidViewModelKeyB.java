/*
 * Stores the same key string as HkidViewModelKeyA, written as one literal.
 */
package io.cyvenor.tada.driver.ui.registration.hkid;

public final class HkidViewModelKeyB {
    public static String lazyClassKeyName =
            "io.cyvenor.tada.driver.ui.registration.hkid.n";
}
