/*
 * Holds the immutable NRIC screen state with empty or hidden defaults, and the two visibility
 * flags decide whether nricValid and addressValid check the edit text.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.model.RegionConfiguration

data class UiState(
    val documentRegion: RegionConfiguration? = null,
    val nricTitle: String = "",
    val nricLabel: String = "",
    val residentialAddressEditVisibility: Boolean = false,
    val residentialAddressEdit: String = "",
    val driverNric: String = "",
    val nricFrontUrl: String? = null,
    val nricBackUrl: String? = null,
    val nricEditVisibility: Boolean = false,
    val nricEditDisabled: Boolean = false,
    val nricEdit: String = "",
    val residentialAddressEditDisabled: Boolean = false,
)
