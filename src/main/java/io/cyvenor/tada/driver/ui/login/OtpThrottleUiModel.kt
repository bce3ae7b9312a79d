/*
 * Holds retry state: whether retry is enabled, whether the count shows, and its text.
 */
package io.cyvenor.tada.driver.ui.login

data class OtpThrottleUiModel(
    val retryEnabled: Boolean,
    val countShow: Boolean,
    val countText: String?
)
