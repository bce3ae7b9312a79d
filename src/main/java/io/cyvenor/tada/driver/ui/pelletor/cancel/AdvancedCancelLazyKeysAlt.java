/*
 * Duplicates the name string of AdvancedCancelLazyKeys in its own public static field.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel;

public final class AdvancedCancelLazyKeysAlt {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.pelletor.cancel.m";
}
