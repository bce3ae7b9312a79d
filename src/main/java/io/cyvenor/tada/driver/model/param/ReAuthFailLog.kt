/*
 * Pairs a request string with its response string for JSON serialization.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

data class ReAuthFailLog( @SerializedName("request") val request: String,  @SerializedName("response") val  response: String)
