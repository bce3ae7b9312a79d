/*
 * Holds what the car search screen shows: the chosen input, the search result view, cached driver
 * details and the label used for the Others choice.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others"
) {

    /**
     * The three selection flags come only from inputFieldViewState; a null field means nothing is
     * chosen.
     */
    val selectedSomething: Boolean
        get() = inputFieldViewState != null

    /**
     * True only when an input is set and it is not the Others entry.
     */
    val selectedCar: Boolean
        get() = !selectedOther && inputFieldViewState != null

    /**
     * A null input field counts as not Others.
     */
    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther ?: false

    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: SearchViewState.CarInfoItem? = null,
        val selectedOther: Boolean = false
    )

    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String
    )

}
