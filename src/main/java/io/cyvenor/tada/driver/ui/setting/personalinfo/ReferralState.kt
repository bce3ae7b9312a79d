package io.cyvenor.tada.driver.ui.setting.personalinfo

/**
 * The referral part of the personal information screen.
 */
data class ReferralState(
    val isLoading: Boolean,
    val referralInfo: ReferralInfo,
) {
    data class ReferralInfo(
        val enabled: Boolean,
        val referralCode: String,
    )
}
