/*
 * Deposit parameters carrying a required balance token and PIN, plus a flag recording whether the
 * driver confirmed.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryDepositRideParam(
    @SerializedKey("balanceToken")
    val balanceToken: String,

    @SerializedKey("balancePin")
    val balancePin: String,

    @SerializedKey("confirmByDriver")
    val confirmByDriver: Boolean,
) : Parcelable
