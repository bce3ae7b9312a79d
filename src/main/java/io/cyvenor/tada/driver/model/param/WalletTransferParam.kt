/*
 * Gathers a wallet transfer's user model string and region, plus an optional amount, currency,
 * pin, token and payout method. userModelStr is sent under the key userModel.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class WalletTransferParam (
    @field:SerializedKey("userModel") val userModelStr: String,
    @field:SerializedKey("region") val region: String,
    @field:SerializedKey("amount") val amount: Double?,
    @field:SerializedKey("currency") val currency: String?,
    @field:SerializedKey("pin") val pin: String?,
    @field:SerializedKey("token") val token: String?,
    @field:SerializedKey("payoutMethod") val payoutMethod: String?
)
