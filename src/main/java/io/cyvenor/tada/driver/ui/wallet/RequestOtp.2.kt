package io.cyvenor.tada.driver.ui.wallet

/**
 * The phone string is carried as given, without formatting or validation.
 */
data class RequestOtp(val phone: String) : WalletEvent
