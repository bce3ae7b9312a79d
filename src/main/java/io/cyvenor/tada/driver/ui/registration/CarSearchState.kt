/*
 * Holds the car search screen's state: the current choice, the search result view state, the
 * cached driver info and the label for the other option. The three flags all read
 * inputFieldViewState. selectedSomething is true once any choice exists. selectedOther is true
 * only when that choice is flagged as other. selectedCar is true for any other choice.
 */
package io.cyvenor.tada.driver.ui.registration

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others"
) {

    /**
     * selectedCar and selectedOther never hold together, and both are false while nothing is
     * chosen.
     */
    val selectedCar get() = inputFieldViewState != null && !selectedOther
    val selectedOther get() = inputFieldViewState?.selectedOther ?: false
    val selectedSomething get() = inputFieldViewState != null

    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: SearchViewState.CarInfoItem? = null,
        val selectedOther: Boolean = false
    ) {
        companion object {
            /**
             * Preset choice for the other option; its text is fixed to "Other", whatever
             * translatedOtherText holds.
             */
            val OTHER = InputFieldViewState(
                selectedText = "Other",
                selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                selectedOther = true
            )
        }
    }

    // Region, city and type kept aside while a car is being searched.
    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String
    )
}
