package app.referral

/**
 * All fields default to null except immediateReward, which defaults to false.
 */
data class InviterReferralRewardDomainModel(
    val amount: Double? = null,
    val currency: String? = null,
    val transactionApprovalMode: Int? = null,
    val delayApproveSec: Int? = null,
    val withinDays: Int? = null,
    val immediateReward: Boolean = false,
    val rewardType: String? = null
)

/**
 * The inviter reward under the name its users give it.
 */
typealias InviterReferralReward = InviterReferralRewardDomainModel
