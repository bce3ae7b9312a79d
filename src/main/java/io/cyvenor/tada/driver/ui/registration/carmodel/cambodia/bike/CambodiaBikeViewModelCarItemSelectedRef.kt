/*
 * A one-argument function object that passes each SearchViewState.CarInfoItem it receives,
 * unchanged, to the bike view model's onCarItemSelected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.search.SearchViewState

class CambodiaBikeViewModelCarItemSelectedRef(
  private val receiver: RegistrationKHBikeViewModel
) : Function1<SearchViewState.CarInfoItem, Unit> {

  override operator fun invoke(p0: SearchViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
