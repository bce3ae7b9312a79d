/*
 * Replaces the car colour spinner's adapter with labels resolved as string resources from each
 * pair's Int; the String half goes unused.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class CarColourSpinnerUpdater(
    private val activity: RegistrationUSACarModelActivity
) : suspend (List<Pair<Int, String>>) -> Unit {

    override suspend fun invoke(colours: List<Pair<Int, String>>) {
        // List order becomes spinner position order, so position 0 shows the first pair's label.
        activity.binding.carColourSpinner.setAdapter(
            activity.createSpinnerAdapter(
                colours.map { activity.getString(it.first) }
            )
        )
    }
}
