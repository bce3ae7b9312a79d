/*
 * Holds the same class-name string as LazyClassKeyHolderQ, in its own separate static field.
 */
package io.cyvenor.tada.driver.ui.login;

public final class LazyClassKeyHolderQCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.Q0";
}
