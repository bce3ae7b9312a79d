/*
 * Holds one package-qualified name string in a public static field that is not final.
 */
package io.cyvenor.tada.driver.ui;

public final class DriverLazyKeys {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.i";
}
