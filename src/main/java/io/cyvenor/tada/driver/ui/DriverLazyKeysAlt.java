/*
 * Carries the same name string as DriverLazyKeys in its own public static field.
 */
package io.cyvenor.tada.driver.ui;

public final class DriverLazyKeysAlt {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.i";
}
