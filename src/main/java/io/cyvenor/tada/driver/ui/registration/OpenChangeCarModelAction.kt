/*
 * A no-argument callback that starts the car model change screen, building its intent from the
 * activity's context.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity

class OpenChangeCarModelAction(
    private val activity: RegistrationInsuranceActivity
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            startActivity(ChangeCarModelActivity.createIntent(context))
        }
    }
}
