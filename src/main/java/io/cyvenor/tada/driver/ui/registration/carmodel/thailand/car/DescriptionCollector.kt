/*
 * Collects the view model's description stream into a ViewEventCollector bound to this activity,
 * suspending for as long as collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun RegistrationTHCarModelActivity.DescriptionCollector() {

    viewModel.descriptionUiType.collect(
        ViewEventCollector(this@DescriptionCollector)
    )
}
