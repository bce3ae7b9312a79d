/*
 * Holds the car search screen's state: the chosen input, the search result state (Idle by
 * default), cached region, city and type, and the label for the other choice.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others"
) {

    /**
     * True only when an input exists and is not the other choice; with null input, all three flags
     * are false.
     */
    val selectedCar: Boolean
        get() = inputFieldViewState?.selectedOther == false && inputFieldViewState != null

    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther == true

    val selectedSomething: Boolean
        get() = inputFieldViewState != null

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
