package app.referral

/**
 * Only enabled is required; all texts and rewards default to null when omitted.
 */
data class ReferralInfoDomainModel(
    val enabled: Boolean,
    val inviteeType: String? = null,
    val inviterType: String? = null,
    val region: String? = null,

    val referralRewardRuleInviteeDescription: String? = null,
    val referralRewardRuleInviterDescription: String? = null,

    val inviterReferralReward: InviterReferralRewardDomainModel? = null,
    val inviteeReferralReward: InviteeReferralRewardDomainModel? = null,

    val referralRewardRuleTnC: String? = null
)

/**
 * The referral programme of a region under the name its users give it.
 */
typealias ReferralInfo = ReferralInfoDomainModel
