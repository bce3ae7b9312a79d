/*
 * Always returns the constant true; it takes no input and reads no state.
 */
package io.cyvenor.tada.driver.ui.referral;

public final class ShareReferralModuleB {
  public static boolean provide() {
    return true;
  }
}
