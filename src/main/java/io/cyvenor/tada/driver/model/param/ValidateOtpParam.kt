/*
 * Pairs a phone number with a code, each under its SerializedKey name.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class ValidateOtpParam(
    @field:SerializedKey("phone") val phone: String,
    @field:SerializedKey("code") val code: String
)
