/*
 * Holds the same class-name string as LazyClassKeyHolderD, in its own separate static field.
 */
package io.cyvenor.tada.driver.ui.login;

public final class LazyClassKeyHolderDCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.d0";
}
