/*
 * Stores a single package-qualified name string in a public static, non-final field.
 */
package io.cyvenor.tada.driver.ui;

public final class SplashLazyKeys {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.K";
}
