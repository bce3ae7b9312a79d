package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both request and response are required non-null strings.
 */
data class ReAuthFailLog( @c_2("request") val request: String,  @c_2("response") val  response: String)
