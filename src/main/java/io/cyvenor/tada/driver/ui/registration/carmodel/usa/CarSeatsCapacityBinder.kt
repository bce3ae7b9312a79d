/*
 * Turns each nullable seat count into a label and sets the labels as the seats capacity spinner's
 * adapter, one label per input position.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.R

internal class CarSeatsCapacityBinder(
    private val activity: RegistrationUSACarModelActivity,
) : suspend (List<Int?>) -> Unit {

    override suspend fun invoke(carModels: List<Int?>) {
        // A null count becomes the unknown-seat text and is kept, so [4, null] gives two labels.
        val acknowledge: List<String> = carModels
            .map { seats ->
                seats?.let {
                    activity.getString(R.string.car_view_seat_format, it.toString())
                } ?: activity.getString(R.string.car_view_seat_unknown)
            }
        activity.binding.carSeatsCapacitySpinner.setAdapter(activity.createSpinnerAdapter(acknowledge))
    }
}
