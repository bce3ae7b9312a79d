/*
 * Parcelable response model holding an id and value string, plus nullable meta and region list.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for all four constructor fields.
 */
@Parcelize
data class ParcelType(
	@SerializedKey("id") val id: String,
	@SerializedKey("value") val value: String,
	@SerializedKey("meta") val meta: Meta?,
	@SerializedKey("regions") val regions: List<String>?
) : Parcelable
