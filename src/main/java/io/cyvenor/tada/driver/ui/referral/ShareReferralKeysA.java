package io.cyvenor.tada.driver.ui.referral;

/**
 * Holds the same key string as ShareReferralKeysB, so change both together.
 */
public final class ShareReferralKeysA {
  // Class name used as the key for lazy class-key lookups.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.referral.E";
}
