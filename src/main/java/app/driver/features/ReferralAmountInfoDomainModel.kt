/*
 * Referral amount, currency and limit count, each of which may be null.
 */
package app.driver.features

data class ReferralAmountInfoDomainModel(
    val amount: Double?,
    val currency: String?,
    val limitCount: Int?
)
