package io.cyvenor.tada.driver.ui.referral;

/**
 * Holds the same key string as ShareReferralKeysC, so change both together.
 */
public final class ShareReferralKeysD {
  // Class name used as the key for lazy class-key lookups.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.referral.M";
}
