package io.cyvenor.tada.driver.ui.setting.terms;

/** Name of the class used as a lazy class key. */
public final class TermsKeysSecondary {
  /**
   * Same value as TermsKeysPrimary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.terms.s";
}
