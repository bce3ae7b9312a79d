package io.cyvenor.tada.driver.ui.setting.personalinfo

/**
 * Withdrawal error details; the email and the message may each be null.
 */
data class WithdrawalErrorModel(
    val csCenterEmail: String?,
    val errorMessage: String?
)
