/*
 * Immutable state of the US car model registration form. Screen logic changes it only through
 * copy, as updateLoading does, so every change yields a new instance. Most getters derive their
 * value from the stored fields on each read: plateNum from carPlate and uiModelCarModel from the
 * car fields. The three nullable SingleEvent fields default to null, so a state can be built
 * without any pending one-shot event.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.text.InputFilter
import app.compose.util.SingleEvent
import app.mvi.UiState
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState
import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState

/**
 * Equality, hashCode and copy cover only these constructor properties, so two states with equal
 * fields compare equal even when a getter below would build a new object each time.
 */
data class CarModelUsaUiState(
    override val loading: Boolean,
    val driverRegionCode: String?,
    val driverDocumentModel: DriverDocumentModel?,
    val title: String,
    val selectableCarClasses: List<String>,
    val selectableModelYear: List<String>,
    val selectableNumberOfSeats: List<Int>,
    val selectableCarColors: List<Pair<Int, String>>,
    val isEditable: Boolean,
    val carMaker: String,
    val carModel: String,
    val carColor: String,
    val carColorSpinnerEnabled: Boolean,
    val carPlate: CarPlateData,
    val carSearchState: CarSearchState,
    val applyCarPlateRegex: Boolean,
    val engineTypeUiState: SpinnerUiState,
    val yearDatePickerUiState: DatePickerUiState,
    val carSeatsCapacity: Int?,
    val selectedClasses: String?,
    val isDocumentSaved: Boolean,
    val isWavChecked: Boolean,
    val carMakerE: SingleEvent<String>? = null,
    val carModelE: SingleEvent<String>? = null,
    val plateNumE: SingleEvent<String>? = null,
) : UiState {
    /**
     * Not stored, so it plays no part in equals or copy and always follows carPlate.
     */
    val plateNum: String
        get() = carPlate.value

    /** Plates are typed in capitals. */
    val filterCarPlate: InputFilter
        get() = InputFilter.AllCaps()

    /** The car as the form shows it, once the document has loaded. */
    val uiModelCarModel: CarModelUsaUiModel
        get() = CarModelUsaUiModel(
            first = carMaker,
            second = carModel,
            third = selectedClasses,
            forth = carSeatsCapacity,
            fifth = engineTypeUiState,
            sixth = carColor,
            seventh = driverDocumentModel != null,
        )

    /**
     * Leaves this state untouched and returns a copy with only loading changed; a caller that
     * drops the result keeps the old value.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }

    /**
     * Replaces the generated toString to print a State( prefix with every constructor property in
     * order, but no getter values. A property added to the constructor shows up here only once it
     * is also added to this text.
     */
    override fun toString(): String {
        return "State(loading=" + loading + ", driverRegionCode=" + driverRegionCode +
            ", driverDocumentModel=" + driverDocumentModel + ", title=" + title +
            ", selectableCarClasses=" + selectableCarClasses + ", selectableModelYear=" + selectableModelYear +
            ", selectableNumberOfSeats=" + selectableNumberOfSeats + ", selectableCarColors=" + selectableCarColors +
            ", isEditable=" + isEditable + ", carMaker=" + carMaker + ", carModel=" + carModel +
            ", carColor=" + carColor + ", carColorSpinnerEnabled=" + carColorSpinnerEnabled +
            ", carPlate=" + carPlate + ", carSearchState=" + carSearchState +
            ", applyCarPlateRegex=" + applyCarPlateRegex + ", engineTypeUiState=" + engineTypeUiState +
            ", yearDatePickerUiState=" + yearDatePickerUiState + ", carSeatsCapacity=" + carSeatsCapacity +
            ", selectedClasses=" + selectedClasses + ", isDocumentSaved=" + isDocumentSaved +
            ", isWavChecked=" + isWavChecked + ", carMakerE=" + carMakerE +
            ", carModelE=" + carModelE + ", plateNumE=" + plateNumE + ")"
    }
}
