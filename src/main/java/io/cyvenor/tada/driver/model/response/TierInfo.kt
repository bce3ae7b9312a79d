/*
 * Describes one earning tier by its number and net-earning bounds.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The upper bound is nullable and defaults to null, while isLastTier must always be passed;
 * nothing ties the two together.
 */
@Parcelize
data class TierInfo(
    @SerializedKey("tier")
    val tier: Int,
    @SerializedKey("lowerBoundNetEarning")
    val lowerBoundNetEarning: Double,
    @SerializedKey("upperBoundNetEarning")
    val upperBoundNetEarning: Double? = null,
    @SerializedKey("isLastTier")
    val isLastTier: Boolean,
) : Parcelable
