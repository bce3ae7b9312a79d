/*
 * Carries one nullable Long read from the otpThrottleSeconds key.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

data class RequestOtpResponse(
    @SerializedKey("otpThrottleSeconds")
    val otpThrottleSeconds : Long?
)
