/*
 * Extension on the rental agreement activity that starts ChangeCarModelActivity through its own
 * createIntent helper.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity

fun RegistrationVehicleRegistrationRentalAgreementActivity.launchChangeCarModel() {
    startActivity(ChangeCarModelActivity.createIntent(context))
}
