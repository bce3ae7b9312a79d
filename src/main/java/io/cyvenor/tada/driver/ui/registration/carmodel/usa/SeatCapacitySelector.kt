/*
 * Moves the car seat capacity spinner to whatever position index a suspending caller passes in.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class SeatCapacitySelector(
    private val activity: RegistrationUSACarModelActivity
) : suspend (Int) -> Unit {

    override suspend fun invoke(position: Int) {
        activity.binding.carSeatsCapacitySpinner.setSelection(position)
    }
}
