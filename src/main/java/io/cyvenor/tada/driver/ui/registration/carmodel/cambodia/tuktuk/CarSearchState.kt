/*
 * Screen state for choosing a car model: the chosen input, the search results, cached region, city
 * and type, and the label for the other entry. The three selection flags all derive from
 * inputFieldViewState, so null means nothing is chosen.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.search.SearchViewState

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Other"
) {
    // A car counts as selected when something is chosen and it is not the "other" entry
    val selectedCar: Boolean
        get() = inputFieldViewState != null && inputFieldViewState.selectedOther.not()
    /**
     * False when nothing is chosen, and true only when the chosen entry is flagged as other.
     */
    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther ?: false
    val selectedSomething: Boolean
        get() = inputFieldViewState != null

    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: SearchViewState.CarInfoItem? = null,
        val selectedOther: Boolean = false
    )

    /**
     * The fields are var, and copy() on the outer state keeps the same instance, so a change here
     * shows through every copy.
     */
    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String
    )
}
