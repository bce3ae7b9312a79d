package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.content.Context
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * The field the save found unfilled, sent so the screen can bring it into view.
 */
sealed interface UiLogic {
    object ShowCarMakerErrors : UiLogic
    object ShowCarModelErrors : UiLogic
    object ShowCarNameErrors : UiLogic
    object ShowCarEngineTypeErrors : UiLogic
    object ShowCarSeatsErrors : UiLogic
    object ShowCarColorErrors : UiLogic
    object ShowCarPlateErrors : UiLogic
    object ShowCarYearErrors : UiLogic
    object ShowReceiptExpiredErrors : UiLogic
    object ShowLicenseExpiredErrors : UiLogic
    object ShowCarOwnershipError : UiLogic
    object ShowDescriptionErrorDG : UiLogic
}

/** The result of loading the document. */
sealed interface VehicleDocGetUiState {
    object Idle : VehicleDocGetUiState
    data class Success(val documentData: DriverDocumentModel) : VehicleDocGetUiState
    object Error : VehicleDocGetUiState
}

/** The save of the document. */
sealed interface DocumentState {
    object Idle : DocumentState
    object InProgress : DocumentState
    /** [getRegisteredEvent] is true when the screen moves on. */
    data class Success(val getRegisteredEvent: Boolean) : DocumentState
}

/** A spinner's row text to select. */
data class SpinnerValue(val value: String)

/** A message from a string resource. */
data class ErrorMessage(val resId: Int) {
    fun asString(context: Context): String = context.getString(resId)
}

/**
 * The parts of the form that follow the loaded document: its photos and status, the remarks it
 * came back with, and whether each field can be edited.
 */
data class FourDoorMappedUiState(
    val carPhotosState: FourDoorPhotosState?,
    val documentStatus: DocumentStatus2,
    val failedReason: String?,
    val plateNumberState: Boolean,
    val yearState: Boolean,
    val receiptState: Boolean,
    val licenseExpiredState: Boolean,
    val isAllowAuthorisationLetter: Boolean,
)

/** The option lists of the form. */
data class RegisterDgFourDoorVehicleDetails(
    val carColourOptions: Array<String>,
    val carOwnershipStatus: OwnershipType?,
)
