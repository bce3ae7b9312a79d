package io.cyvenor.tada.driver.ui.registration.carmodel

import app.search.SearchViewState as CarSearchResultViewState

class CarModelViewModelCarItemSelectedRef(
  private val receiver: CarModelViewModel
) : Function1<CarSearchResultViewState.CarInfoItem, Unit> {

  /**
   * Passes the selected item unchanged to the receiver's onCarItemSelected.
   */
  override operator fun invoke(p0: CarSearchResultViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
