/*
 * Moves the car colour spinner to whatever position index a suspending caller passes in.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class CarColourSelectionCollector(
    private val activity: RegistrationUSACarModelActivity
) : suspend (Int) -> Unit {

    override suspend fun invoke(position: Int) {
        activity.binding.carColourSpinner.setSelection(position)
    }
}
