/*
 * Pairs each scrim style with a color resource and a dim amount between 0 and 1, ranging from 0
 * for Transparent up to 0.8 for DarkGray.
 */
package app.designsystem.component

import androidx.annotation.ColorRes
import app.R

enum class ScrimStyle(
    @ColorRes val colorRes: Int,
    val dimAmount: Float
) {
    Transparent(
        colorRes = R.color.transparent,
        dimAmount = 0f
    ),
    Gray(
        colorRes = R.color.medium_gray,
        dimAmount = 0.5f
    ),
    DarkGray(
        colorRes = R.color.very_dark_gray,
        dimAmount = 0.8f
    ),
    LightGray(
        colorRes = R.color.really_light_gray,
        dimAmount = 0.1f
    )
}
