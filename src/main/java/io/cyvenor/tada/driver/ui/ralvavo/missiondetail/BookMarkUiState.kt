/*
 * Display state for the bookmark: hidden by default, with a fixed drawable icon.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.annotation.DrawableRes

data class BookMarkUiState(
    val isVisible: Boolean = false,
    // bookmark drawable resource id
    @DrawableRes
    val iconRes: Int = 2131231874
)
