/*
 * Holds a fully qualified class name in a public, non-final static String field.
 */
package io.cyvenor.tada.driver.ui.login;

public final class LazyClassKeyHolderB {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.B0";
}
