/*
 * Stores a mutable static class-key name, built as the package plus "n".
 */
package io.cyvenor.tada.driver.ui.registration.hkid;

public final class HkidViewModelKeyA {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.hkid" + "." + "n";
}
