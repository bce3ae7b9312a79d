package app.referral2

import app.models.PartyRole
import app.referral.ReferralInfo

/**
 * Referral notice data by region and locale; the cached notice can be read without suspending.
 */
interface ReferralNoticeSource {
    fun getCachedReferralNotice(): ReferralInfo?

    suspend fun getReferralNoticeInfo(
            region: String,
            locale: String,
            inviterType: PartyRole,
            inviteeType: PartyRole
    ): ReferralInfo

    suspend fun loadDescriptionsWebViewUrl(region: String, locale: String): String

    suspend fun loadTermsAndConditionsWebViewUrl(region: String, locale: String): String
}
