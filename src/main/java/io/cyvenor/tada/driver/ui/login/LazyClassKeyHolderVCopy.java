/*
 * Holds the same class-name string as LazyClassKeyHolderV, in its own separate static field.
 */
package io.cyvenor.tada.driver.ui.login;

public final class LazyClassKeyHolderVCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.V";
}
