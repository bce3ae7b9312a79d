/*
 * Bundles a ride and a message with defaulted string-resource ids for a title and two buttons.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel

data class AnotherActiveRideUiEvent(
    val titleRes: Int = R.string.active_ride_on_invite_driver,
    val positiveRes: Int = R.string.confirm,
    val negativeRes: Int = R.string.ok,
    val message: String,
    val ride: RideModel
)
