/*
 * Pairs each ride action button with its label string resource; all three entries set isWhite to
 * false.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.annotation.StringRes

import io.cyvenor.tada.driver.R

enum class RideActionButton(@StringRes val resId: Int, val isWhite: Boolean) {
    Accept(R.string.text_ride_action_button_accept, false),
    Confirm(R.string.text_confirm, false),
    Start(R.string.text_ride_action_button_start, false)
}
