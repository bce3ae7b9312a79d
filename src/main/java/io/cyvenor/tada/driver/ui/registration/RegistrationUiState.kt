/*
 * Immutable snapshot of the vehicle registration form; the defaults describe an empty, editable
 * form that the save check reads.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleFileUrlsState

data class RegistrationUiState(
    val isEditable: Boolean = true,

    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: CarPlateData = CarPlateData(),
    val ivrdChecked: Boolean = false,
    val carDecalVisibility: Boolean = true,
    val hasFile: List<Boolean>? = null,
    val hasCarImageFile: Boolean = false,
    val hasDecalImageFile: Boolean = false,

    val carColor: String = "",

    val imageUploadButtonUiState: VehicleFileUrlsState? = null,

    val engineTypeUiState: SpinnerViewState = SpinnerViewState.Hidden,

    val carColorSpinnerList: List<Pair<String, String>> = emptyList(),

    val carSearchState: CarSearchState = CarSearchState(),
)
