/*
 * Holds the same class-name string as LazyClassKeyHolderB, in its own separate static field.
 */
package io.cyvenor.tada.driver.ui.login;

public final class LazyClassKeyHolderBCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.B0";
}
