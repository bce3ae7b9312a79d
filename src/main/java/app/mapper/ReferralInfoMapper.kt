/*
 * Builds the ReferralInfo domain model from its response. The top-level fields are copied
 * directly. The inviter and invitee rewards go through the two member extension functions below.
 * Each is applied with ?., so a missing reward stays null instead of failing.
 */
package app.mapper

import app.referral.InviteeReferralReward
import app.referral.InviterReferralReward
import app.referral.ReferralInfo
import io.cyvenor.tada.driver.model.response.InviteeReferralRewardResponse
import io.cyvenor.tada.driver.model.response.InviterReferralRewardResponse
import io.cyvenor.tada.driver.model.response.ReferralInfoResponse

class ReferralInfoMapper {

    fun toDomain(response: ReferralInfoResponse): ReferralInfo {
        return ReferralInfo(
            enabled = response.enabled,
            inviteeType = response.inviteeType,
            inviterType = response.inviterType,
            region = response.region,
            referralRewardRuleInviteeDescription = response.referralRewardRuleInviteeDescription,
            referralRewardRuleInviterDescription = response.referralRewardRuleInviterDescription,
            inviterReferralReward = response.inviterReferralReward?.toDomain(),
            inviteeReferralReward = response.inviteeReferralReward?.toDomain()
        )
    }

    /**
     * Unlike the invitee version, this one carries transactionApprovalMode and delayApproveSec and
     * has no promotion codes or limit count. All values are copied unchanged.
     */
    fun InviterReferralRewardResponse.toDomain(): InviterReferralReward {
        return InviterReferralReward(
            amount = amount,
            currency = currency,
            transactionApprovalMode = transactionApprovalMode,
            delayApproveSec = delayApproveSec,
            withinDays = withinDays,
            immediateReward = immediateReward,
            rewardType = rewardType
        )
    }

    /**
     * This is a member extension, so it can only be called inside ReferralInfoMapper or with an
     * instance as the dispatch receiver, such as with(mapper).
     */
    fun InviteeReferralRewardResponse.toDomain(): InviteeReferralReward {
        return InviteeReferralReward(
            amount = amount,
            currency = currency,
            promotionCodes = promotionCodes,
            limitCount = limitCount,
            withinDays = withinDays,
            immediateReward = immediateReward,
            rewardType = rewardType
        )
    }
}
