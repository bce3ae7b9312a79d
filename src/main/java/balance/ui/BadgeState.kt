/*
 * Holds the colors, drawable resource and text for one badge.
 */
package balance.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class BadgeState(
    val backgroundColor: Color,
    @DrawableRes val imageDrawable: Int,
    val text: String,
    val textColor: Color,
)
