/*
 * Declares the one call that fills a ShareReferralNoticeActivity's injected fields.
 */
package io.cyvenor.tada.driver.ui.referral;

public interface ShareReferralNoticeComponent {
  void injectShareReferralNoticeActivity(ShareReferralNoticeActivity shareReferralNoticeActivity);
}
