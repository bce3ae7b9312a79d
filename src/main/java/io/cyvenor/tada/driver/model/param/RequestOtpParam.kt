package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only phone is required; the token, device and region fields may be null.
 */
data class RequestOtpParam(
    @c_2("phone")
    val phone: String,

    @c_2("recaptchaToken")
    val recaptchaToken: String?,

    @c_2("hmsVerifyToken")
    val hmsVerifyToken: String?,

    @c_2("deviceUuid")
    val deviceUuid: String?,

    @c_2("region")
    val region: String?,
)
