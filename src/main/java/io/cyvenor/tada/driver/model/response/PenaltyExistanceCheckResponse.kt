/*
 * Parcelable response model telling whether a penalty exists, with optional until, type and
 * message strings.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Equality and copy cover all four fields, so two responses differing only in message are unequal.
 */
@Parcelize
data class PenaltyExistanceCheckResponse (
    // Provide default values for optional parameters
    @SerializedKey("exist") val exist: Boolean,
    @SerializedKey("until") val until: String? = null,
    @SerializedKey("type") val type: String? = null,
    @SerializedKey("message") val message: String? = null
) : Parcelable
