/*
 * Maps a referral notice response to its domain model. The optional invitee and inviter amount
 * blocks go through the nested ReferralAmountMapper, and the enabled flag is copied.
 */
package app.mapper

import app.driver.features.ReferralAmountInfoDomainModel
import app.driver.features.ReferralNoticeDomainModel
import io.cyvenor.tada.driver.model.response.ReferralAmountInfoModel
import io.cyvenor.tada.driver.model.response.ReferralNoticeInfoResponse

class ReferralNoticeMapper {

    fun toDomain(input: ReferralNoticeInfoResponse): ReferralNoticeDomainModel {
        // One instance serves both sides, and a side that is null stays null instead of being
        // mapped.
        val mapper = ReferralAmountMapper()
        return ReferralNoticeDomainModel(
            invitee = input.invitee?.let { mapper.toDomain(it) },
            inviter = input.inviter?.let { mapper.toDomain(it) },
            enabled = input.enabled
        )
    }

    class ReferralAmountMapper {

        /**
         * The response's _currency field is what fills currency here.
         */
        fun toDomain(input: ReferralAmountInfoModel): ReferralAmountInfoDomainModel {
            return ReferralAmountInfoDomainModel(
                amount = input.amount,
                currency = input._currency,
                limitCount = input.limitCount
            )
        }
    }
}
