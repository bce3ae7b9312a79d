/*
 * A no-argument function object that forwards each call to the receiver's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class CarModelViewModelCantFindRefA(
  private val receiver: CarModelViewModel
) : Function0<Unit> {

  override operator fun invoke() {
    (receiver::setOnCantFindCarModelResult)()
  }
}
