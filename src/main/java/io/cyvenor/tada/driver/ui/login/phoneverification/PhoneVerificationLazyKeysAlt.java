/*
 * Holds the same class-key string as PhoneVerificationLazyKeys, in a separate static field.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification;

public final class PhoneVerificationLazyKeysAlt {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.login.phoneverification.l";
}
