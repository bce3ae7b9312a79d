/*
 * Declares the one call that fills a ReferralDialogFragment's injected fields.
 */
package io.cyvenor.tada.driver.ui.referral;

public interface ShareReferralInviteQrDialogComponent {
  void injectShareReferralInviteQrDialog(ReferralDialogFragment shareReferralInviteQrDialog);
}
