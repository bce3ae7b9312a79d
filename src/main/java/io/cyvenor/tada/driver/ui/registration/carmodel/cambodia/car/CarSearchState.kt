/*
 * Immutable state for the car search, holding the chosen input, the search result view state and
 * cached driver details. The selection flags are all derived from inputFieldViewState, so they are
 * never stored separately.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Other",
) {
    /**
     * True only when something is chosen and that choice is not the Other entry.
     */
    val selectedCar get() = inputFieldViewState != null && !inputFieldViewState.selectedOther
    val selectedOther get() = inputFieldViewState?.selectedOther == true
    /**
     * True for either a car or Other, and false while inputFieldViewState is null.
     */
    val selectedSomething get() = inputFieldViewState != null
    /** The result list shows while a search has left the idle state. */
    val isVisible get() = resultViewState != SearchViewState.Idle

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
}
