/*
 * A one-argument function object that passes each SearchViewState.CarInfoItem it receives,
 * unchanged, to the car view model's onCarItemSelected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.search.SearchViewState

class CambodiaCarViewModelCarItemSelectedRef(
  private val receiver: CambodiaCarViewModel
) : Function1<SearchViewState.CarInfoItem, Unit> {

  override operator fun invoke(p0: SearchViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
