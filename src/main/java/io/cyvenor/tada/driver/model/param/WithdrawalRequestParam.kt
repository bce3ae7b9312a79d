/*
 * Holds one description string, sent under the SerializedKey name description.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class WithdrawalRequestParam(
    @field:SerializedKey("description") val description: String
)
