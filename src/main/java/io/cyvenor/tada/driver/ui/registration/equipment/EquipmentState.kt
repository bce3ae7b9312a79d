/*
 * Immutable state for the equipment step; updateLoading returns a copy with only the loading flag
 * replaced.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import app.mvi.UiState
import io.cyvenor.tada.driver.model.response.DocumentDescription

data class EquipmentState(
    override val loading: Boolean,
    val title: String,
    val isChildSeatChecked: Boolean,
    val isBoosterSeatChecked: Boolean,
    val isWheelchairSpaceChecked: Boolean?,
    val seatDescriptionList: List<DocumentDescription>,
    val wheelchairSpaceDescriptionList: List<DocumentDescription>,
    val rejectedReason: String,
) : UiState {
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
