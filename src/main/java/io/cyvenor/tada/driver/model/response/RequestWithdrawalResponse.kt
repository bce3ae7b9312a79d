/*
 * Wraps a single nullable string read from the description key.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

data class RequestWithdrawalResponse(
    @SerializedKey("description")
    val description : String?
)
