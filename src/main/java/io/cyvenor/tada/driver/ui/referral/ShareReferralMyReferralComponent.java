/*
 * Declares the one call that fills a ShareReferralMyReferralFragment's injected fields.
 */
package io.cyvenor.tada.driver.ui.referral;

public interface ShareReferralMyReferralComponent {
  void injectShareReferralMyReferralFragment(
      ShareReferralMyReferralFragment shareReferralMyReferralFragment);
}
