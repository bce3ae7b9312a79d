/*
 * Pairs phone number data with an optional throttle length and error message, both null by
 * default.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.component.PhoneNumberData

data class OtpResultUiModel(
    val phoneNumberData: PhoneNumberData,
    val otpThrottleSeconds: Long? = null,
    val errorMessage: String? = null
)
