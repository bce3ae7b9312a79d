package io.cyvenor.tada.driver.ui.referral;

/**
 * Holds the same key string as ShareReferralKeysD, so change both together.
 */
public final class ShareReferralKeysC {
  // Class name used as the key for lazy class-key lookups.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.referral.M";
}
