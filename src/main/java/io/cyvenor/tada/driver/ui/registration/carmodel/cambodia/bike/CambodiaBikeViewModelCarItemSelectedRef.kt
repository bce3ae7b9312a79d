package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState

class CambodiaBikeViewModelCarItemSelectedRef(
  private val receiver: RegistrationKHBikeViewModel
) : Function1<CarSearchResultViewState.CarInfoItem, Unit> {

  /**
   * Passes the selected item unchanged to the bike view model's onCarItemSelected.
   */
  override operator fun invoke(p0: CarSearchResultViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
