package io.cyvenor.tada.driver.ui.setting.verifyemail;

/** Name of the class used as a lazy class key. */
public final class VerifyEmailKeysPrimary {
  /**
   * Same value as VerifyEmailKeysSecondary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.verifyemail.h";
}
