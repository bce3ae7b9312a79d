/*
 * Holds one class-key name string in a static field that can be reassigned.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification;

public final class PhoneVerificationLazyKeys {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.phoneverification.l";
}
