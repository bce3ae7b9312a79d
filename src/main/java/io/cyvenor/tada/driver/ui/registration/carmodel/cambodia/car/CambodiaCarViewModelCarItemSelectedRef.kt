package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState

class CambodiaCarViewModelCarItemSelectedRef(
  private val receiver: CarDetailViewModel
) : Function1<CarSearchResultViewState.CarInfoItem, Unit> {

  /**
   * Passes the selected item unchanged to the car view model's onCarItemSelected.
   */
  override operator fun invoke(p0: CarSearchResultViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
