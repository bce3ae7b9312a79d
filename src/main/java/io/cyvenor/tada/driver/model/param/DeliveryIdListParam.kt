/*
 * Wraps a list of delivery ids under key deliveryIdList; nothing here rejects an empty list.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryIdListParam(
    @SerializedKey("deliveryIdList")
    val deliveryIdList: List<String>,
) : Parcelable
