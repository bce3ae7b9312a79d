/*
 * A one-argument function object that passes each SearchViewState.CarInfoItem it receives,
 * unchanged, to the receiver's onCarItemSelected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.search.SearchViewState

class CarModelViewModelCarItemSelectedRef(
  private val receiver: CarModelViewModel
) : Function1<SearchViewState.CarInfoItem, Unit> {

  override operator fun invoke(p0: SearchViewState.CarInfoItem) {
    (receiver::onCarItemSelected)(p0)
  }
}
