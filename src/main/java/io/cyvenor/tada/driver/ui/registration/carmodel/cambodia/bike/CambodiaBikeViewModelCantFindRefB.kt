/*
 * A no-argument function object that forwards each call to the bike view model's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

class CambodiaBikeViewModelCantFindRefB(
  private val receiver: RegistrationKHBikeViewModel
) : Function0<Unit> {

  override operator fun invoke() {
    (receiver::setOnCantFindCarModelResult)()
  }
}
