/*
 * Pairs a payment method string with a no-argument callback, and data-class equality compares
 * both.
 */
package io.cyvenor.tada.driver.ui.meterFinish

data class PaymentMethodItem(val paymentMethod: String, val listener: () -> Unit)
