/*
 * Maps an OnlineState to the border drawable, text color and icon shown for it, plus whether it
 * animates and whether it is shown at all.
 */
package app.messageview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import io.cyvenor.tada.driver.R

@DrawableRes
fun OnlineState.toBorderRes(): Int =
    when(this) {
        OnlineState.On -> R.drawable.online_on_border
        OnlineState.OnlineOff -> R.drawable.online_off_border
        else -> R.drawable.scheduled_border
    }

@ColorRes
fun OnlineState.toTextColorRes(): Int =
    when(this) {
        OnlineState.On -> R.color.teal_blue
        OnlineState.OnlineOff -> R.color.charcoal_grey
        else -> R.color.dark_grey_blue
    }

/**
 * Only OnlineOff gets the stop icon; On and every other state get the play icon.
 */
@DrawableRes
fun OnlineState.toIconRes(): Int =
    when(this) {
        OnlineState.OnlineOff -> R.drawable.ic_stop_17
        else -> R.drawable.ic_play_17
    }

fun OnlineState.playAnimation(): Boolean =
    this == OnlineState.On

fun OnlineState.isVisible(): Boolean =
    this != OnlineState.NotDisplayed
