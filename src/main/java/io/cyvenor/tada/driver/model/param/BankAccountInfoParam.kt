/*
 * Plain keyed pair of bank name and account number, with no Parcel support.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class BankAccountInfoParam(
        @SerializedKey("bankName") val bankName: String,
        @SerializedKey("bankAccountNumber") val bankAccountNumber: String
)
