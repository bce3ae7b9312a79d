/*
 * Repeats the name string held by SplashLazyKeys in a separate public static field.
 */
package io.cyvenor.tada.driver.ui;

public final class SplashLazyKeysAlt {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.K";
}
