package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.search.SearchViewState

/**
 * Represents the state of a car search in the UI.
 */
data class CarSearchState(

  val inputFieldViewState: InputFieldViewState? = null,

  val resultViewState: SearchViewState = SearchViewState.Idle,

  val cachedDriverInfo: CachedDriverInfo? = null,

  val translatedOtherText: String = "Others"
) {
  /**
   * Indicates if a car has been selected or not.
   */
  val selectedCar: Boolean
    get() {
      // selectedCar and selectedOther never both hold. When inputFieldViewState is null, both are
      // false.
      val selectedOther: Boolean = inputFieldViewState?.selectedOther == true
      val isSelected = !selectedOther && inputFieldViewState != null
      return isSelected
    }

  /**
   * Indicates if the user has selected "Other" or not.
   */
  val selectedOther: Boolean
    get() = inputFieldViewState?.selectedOther == true

  /**
   * Indicates if anything (a car or "Other") has been selected or not.
   */
  val selectedSomething: Boolean
    get() = inputFieldViewState != null

  /**
   * Data class to store the cached driver information.
   */
  data class CachedDriverInfo(
    var region: String,
    var city: String,
    var type: String
  )

  /**
   * Data class to store the input field view state.
   */
  data class InputFieldViewState(
    val selectedText: String,

    val selectedCarInfo: SearchViewState.CarInfoItem? = null,
    val selectedOther: Boolean = false,
  )
}
