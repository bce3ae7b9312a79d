/*
 * Carries a phone number, the one required field, plus optional verification tokens, device id and
 * region as a Gson-mapped body.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

data class RequestOtpParam(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("recaptchaToken")
    val recaptchaToken: String?,

    @SerializedName("hmsVerifyToken")
    val hmsVerifyToken: String?,

    @SerializedName("deviceUuid")
    val deviceUuid: String?,

    @SerializedName("region")
    val region: String?,
)
