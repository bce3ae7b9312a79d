/*
 * Request parameters pairing a required nonce and provider with an optional jws token or error
 * string, parcelable between Android components.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class CheckForgeryParam(
    @SerializedKey("jws") val jws: String?,
    @SerializedKey("nonce") val nonce: String,
    @SerializedKey("error") val error: String?,
    @SerializedKey("provider") val provider: String,
) : Parcelable
