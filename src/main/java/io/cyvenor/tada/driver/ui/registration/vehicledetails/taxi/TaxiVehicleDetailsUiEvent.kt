package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

/**
 * One-off events of the vehicle details screen, sent once the document's file state is known.
 */
sealed interface TaxiVehicleDetailsUiEvent {
    /** The document can no longer be edited: its photos are only previewed, not replaced. */
    data class DocumentApprovedMode(val isApproved: Boolean) : TaxiVehicleDetailsUiEvent
}
