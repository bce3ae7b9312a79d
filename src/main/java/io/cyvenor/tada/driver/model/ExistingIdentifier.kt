/*
 * Parcelable pair of strings whose fields carry the serialized keys "type" and "login".
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Parcelize
data class ExistingIdentifier(
    @field:SerializedKey("type") val type: String,
    @field:SerializedKey("login") val login: String
) : Parcelable
