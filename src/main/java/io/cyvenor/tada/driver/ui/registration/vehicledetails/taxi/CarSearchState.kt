/*
 * Holds the car-search screen state and derives every selection flag from inputFieldViewState
 * alone.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others",
) {

    /**
     * True only for a non-null input that is not the other choice, so OTHER gives selectedCar
     * false and selectedOther true.
     */
    val selectedCar: Boolean
        get() = inputFieldViewState != null && !selectedOther

    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther ?: false

    val selectedSomething: Boolean
        get() = inputFieldViewState != null

    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: SearchViewState.CarInfoItem? = null,
        val selectedOther: Boolean = false,
    ) {
        companion object {
            /**
             * Preset other choice, whose text "Other" does not depend on translatedOtherText.
             */
            val OTHER = InputFieldViewState("Other", SearchViewState.CarInfoItem.OTHER, true)
        }
    }

    /**
     * The properties are var, so instances can change after construction.
     */
    data class CachedDriverInfo(
        var region: String, var city: String, var type: String,
    )
}
