/*
 * Referral notice pairing optional invitee and inviter amounts with an enabled flag.
 */
package app.driver.features

data class ReferralNoticeDomainModel(
    val invitee: ReferralAmountInfoDomainModel?,
    val inviter: ReferralAmountInfoDomainModel?,
    val enabled: Boolean
)
