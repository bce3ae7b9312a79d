package app.referral

/**
 * Every field has a default, so an empty instance is all null with immediateReward false.
 */
data class InviteeReferralRewardDomainModel(
    val amount: Double? = null,
    val currency: String? = null,
    val promotionCodes: List<String>? = null,
    val limitCount: Int? = null,
    val withinDays: Int? = null,
    val immediateReward: Boolean = false,
    val rewardType: String? = null
)

/**
 * The invitee reward under the name its users give it.
 */
typealias InviteeReferralReward = InviteeReferralRewardDomainModel
