/*
 * A no-argument function object that forwards each call to the car view model's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

class CambodiaCarViewModelCantFindRefB(
  private val receiver: CambodiaCarViewModel
) : Function0<Unit> {

  override operator fun invoke() {
    (receiver::setOnCantFindCarModelResult)()
  }
}
