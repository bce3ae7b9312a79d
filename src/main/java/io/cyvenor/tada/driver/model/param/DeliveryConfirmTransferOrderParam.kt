/*
 * Carries one required warehouse identifier under key warehouseId, parcelable for passing between
 * Android components.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryConfirmTransferOrderParam(
    @SerializedKey("warehouseId") val warehouseId: String,
) : Parcelable
