/*
 * Immutable snapshot of the car search screen: the chosen input, the search results, cached driver
 * region, city and type, and three flags derived from the chosen input.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.search.SearchViewState
import app.search.SearchViewState.CarInfoItem

data class CarSearchState(
    val inputFieldViewState: InputFieldViewState? = null,
    val resultViewState: SearchViewState = SearchViewState.Idle,
    val cachedDriverInfo: CachedDriverInfo? = null,
    val translatedOtherText: String = "Others",
) {
    data class InputFieldViewState(
        val selectedText: String,
        val selectedCarInfo: CarInfoItem? = null,
        val selectedOther: Boolean = false
    ) {
        companion object {
            val OTHER = InputFieldViewState(
                selectedText = "Other",
                selectedCarInfo = CarInfoItem.OTHER,
                selectedOther = true
            )
        }
    }

    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String
    )

    /**
     * False when nothing is chosen, because a null input state never equals true.
     */
    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther == true

    val selectedSomething: Boolean
        get() = inputFieldViewState != null

    /**
     * True only for a non-null input whose selectedOther is false, such as a picked car item.
     */
    val selectedCar: Boolean
        get() = selectedOther.not() && selectedSomething
}
