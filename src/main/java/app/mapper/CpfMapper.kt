package app.mapper

import app.cpf.domain.CpfAmountDetailDomainModel
import app.cpf.domain.CpfConfigDomainModel
import app.cpf.domain.CpfMonthlyInfoDomainModel
import app.cpf.domain.CpfTierInfoDomainModel
import app.cpf.domain.TierInfoDomainModel
import io.cyvenor.tada.driver.model.response.CpfAmountDetail
import io.cyvenor.tada.driver.model.response.CpfConfigResponse
import io.cyvenor.tada.driver.model.response.CpfMonthlyInfoResponse
import io.cyvenor.tada.driver.model.response.CpfTierInfo
import io.cyvenor.tada.driver.model.response.TierInfo

object CpfMapper {

    fun CpfConfigResponse.toDomain(): CpfConfigDomainModel {
        return CpfConfigDomainModel(
            showCpfMonthlyInfoFrom = this.showCpfMonthlyInfoFrom,
            lastFinalizedMonth = this.lastFinalizedMonth,
            isEnableNow = this.isEnableNow
        )
    }

    fun CpfMonthlyInfoResponse.toDomain(): CpfMonthlyInfoDomainModel {
        return CpfMonthlyInfoDomainModel(
            accountId = this.accountId,
            referenceYear = this.referenceYear,
            referenceMonth = this.referenceMonth,
            cpfOptInType = this.cpfOptInType,
            ageGroup = this.ageGroup,
            totalNetEarning = this.totalNetEarning,
            totalNetEarningAppliedFedr = this.totalNetEarningAppliedFedr,
            totalReserves = this.totalReserves.toDomain(),
            refundOfReserves = this.refundOfReserves.toDomain(),
            totalCpfContribution = this.totalCpfContribution.toDomain(),
            driverTotalCpfContribution = this.driverTotalCpfContribution.toDomain(),
            tadaTotalCpfContribution = this.tadaTotalCpfContribution.toDomain(),
            tierInfo = this.tierInfo.toDomain(),
            currency = this.currency,
            isFinalized = this.isFinalized,
            cpfPayoutTransactionId = this.cpfPayoutTransactionId
        )
    }

    fun CpfAmountDetail.toDomain(): CpfAmountDetailDomainModel {
        return CpfAmountDetailDomainModel(
            amount = this.amount,
            currency = this.currency,
            formula = this.formula,
            calculation = this.calculation
        )
    }

    fun CpfTierInfo.toDomain(): CpfTierInfoDomainModel {
        return CpfTierInfoDomainModel(
            currentTier = this.currentTier,
            lastTier = this.lastTier,
            tiers = this.tiers.map {
                // map keeps the order of the tiers, and an empty list of tiers gives an empty
                // list.
                it.toDomain()
            }
        )
    }

    /**
     * Tier bounds and the last-tier flag are copied as-is, with no check that the bounds are
     * ordered.
     */
    fun TierInfo.toDomain(): TierInfoDomainModel {
        return TierInfoDomainModel(
            tier = this.tier,
            lowerBoundNetEarning = this.lowerBoundNetEarning,
            upperBoundNetEarning = this.upperBoundNetEarning,
            isLastTier = this.isLastTier
        )
    }
}
