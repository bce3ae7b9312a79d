/*
 * Holds the immutable state of the electronic-markings screen, and isSaveButtonEnabled reads both
 * file infos, the expiry date and the number to decide whether saving is allowed.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/**
 * The defaults give an empty state with null files, blank strings and every flag false, so
 * isSaveButtonEnabled starts out false.
 */
data class UiState(
    val titleText: String = "",
    val sampleLayoutVisibility: Boolean = false,

    val vehicleElectronicMarkingsFrontButtonEnabled: Boolean = false,
    val vehicleElectronicMarkingsFrontFileUrlInfo: FileUrlInfo? = null,

    val vehicleElectronicMarkingsBackButtonEnabled: Boolean = false,
    val vehicleElectronicMarkingsBackFileUrlInfo: FileUrlInfo? = null,

    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),

    val vehicleElectronicMarkingsNumberDisabled: Boolean = false,
    val vehicleElectronicMarkingsNumber: String = "",

    val saveButtonVisibility: Boolean = false,
    val saveButtonText: String = "",
    val loading: Boolean = false,
)
