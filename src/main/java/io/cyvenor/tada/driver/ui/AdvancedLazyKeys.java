/*
 * Holds a package-qualified name string in one public static field that is not final.
 */
package io.cyvenor.tada.driver.ui;

public final class AdvancedLazyKeys {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.m";
}
