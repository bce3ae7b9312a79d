/*
 * Holds the state of a car-model search screen: the optional current selection, the search result
 * view state, cached driver region/city/type, and the label for the "other" choice. The three
 * derived flags read only inputFieldViewState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others",
) {
    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: SearchViewState.CarInfoItem? = null,
        val selectedOther: Boolean = false,
    )

    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String,
    )

    /**
     * True only when a selection exists and it is not the "other" choice: null state gives false,
     * and selectedOther = true gives false.
     */
    val selectedCar: Boolean
        get() = (inputFieldViewState?.selectedOther == true).not() &&
                inputFieldViewState != null

    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther == true

    val selectedSomething: Boolean
        get() = inputFieldViewState != null
}
