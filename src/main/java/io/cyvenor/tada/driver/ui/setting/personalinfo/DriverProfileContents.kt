/*
 * Bundles a driver's profile picture, rating, cancel and acceptance ratios, review count and
 * qualities.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import android.graphics.Bitmap

/**
 * Omitted fields default to null, zero reviews or an empty qualities list.
 */
data class DriverProfileContents(
    val profilePicture: Bitmap? = null,
    val rate: Float? = null,
    val cancelRatio: Int? = null,
    val acceptanceRatio: Int? = null,
    val totalReviewCount: Int = 0,
    val qualities: List<ReviewQuality> = emptyList()
)
