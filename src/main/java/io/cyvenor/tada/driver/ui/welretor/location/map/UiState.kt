/*
 * Holds the geocoded destination, null before lookup, and pin idleness.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map

import io.cyvenor.tada.driver.model.response.MyDestinationPoint

data class UiState(
    val myDestinationPoint: MyDestinationPoint? = null,
    val pinIdle: Boolean = true
)
