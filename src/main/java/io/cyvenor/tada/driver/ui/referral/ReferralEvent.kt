/*
 * Defines the closed set of referral screen actions, each carrying the referral code or invitee
 * reward data it needs.
 */
package io.cyvenor.tada.driver.ui.referral

sealed class ReferralEvent {
    data class Init(val referralCode: String) : ReferralEvent()
    data class Copy(val referralCode: String) : ReferralEvent()
    data class Share(val referralCode: String, val referralInvitee: ReferralInviteeUiModel?) : ReferralEvent()
    data class QR(val referralInvitee: ReferralInviteeUiModel?) : ReferralEvent()
}
