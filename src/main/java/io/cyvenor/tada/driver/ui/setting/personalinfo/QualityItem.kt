package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.annotation.DrawableRes

/**
 * One quality entry: a drawable icon resource, label and count.
 */
data class QualityItem(
    @DrawableRes
    val iconRes: Int,
    val label: String,
    val count: Int
)
