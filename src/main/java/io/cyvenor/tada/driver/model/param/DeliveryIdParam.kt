/*
 * Holds one required delivery id under key deliveryId, parcelable between Android components.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryIdParam(
    @SerializedKey("deliveryId") val deliveryId: String,
) : Parcelable
