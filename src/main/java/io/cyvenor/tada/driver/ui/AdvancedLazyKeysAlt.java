/*
 * Holds the same name string as AdvancedLazyKeys, also in a public static, non-final field.
 */
package io.cyvenor.tada.driver.ui;

public final class AdvancedLazyKeysAlt {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.m";
}
