/*
 * Carries a customer-service phone and email, either of which may be null.
 */
package app.balance2

data class WalletContactInfo(
    val csCenterTel: String?,
    val csCenterEmail: String?,
)
