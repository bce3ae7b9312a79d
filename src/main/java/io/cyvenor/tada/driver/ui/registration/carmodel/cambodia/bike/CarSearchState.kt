/*
 * State for a car search screen; its three derived flags all read the optional input field, where
 * null means nothing is selected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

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

    /**
     * These properties are var, so a copy() of the state shares this instance, and changing it
     * affects both.
     */
    data class CachedDriverInfo(
        var region: String,
        var city: String,
        var type: String
    )

    val selectedOther: Boolean
        get() = inputFieldViewState?.selectedOther ?: false

    val selectedSomething: Boolean
        get() = inputFieldViewState != null

    /**
     * True when the input field is set and selectedOther is false. A null field gives false.
     */
    val selectedCar: Boolean
        get() = !selectedOther && selectedSomething
}
