package io.cyvenor.tada.driver.ui.setting.verifyemail;

/** Name of the class used as a lazy class key. */
public final class VerifyEmailKeysSecondary {
  /**
   * Same value as VerifyEmailKeysPrimary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.verifyemail.h";
}
