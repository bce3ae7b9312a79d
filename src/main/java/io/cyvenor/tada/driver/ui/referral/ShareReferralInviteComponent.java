/*
 * Declares the one call that fills a ShareReferralInviteFragment's injected fields.
 */
package io.cyvenor.tada.driver.ui.referral;

public interface ShareReferralInviteComponent {
  void injectShareReferralInviteFragment(ShareReferralInviteFragment shareReferralInviteFragment);
}
