/*
 * Sends the view model's description UI type stream into a UiEventCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class DescriptionUiWatcher(
    private val activity: RegistrationTHBikeModelActivity
) {
    /**
     * Because the return type is Nothing, this call ends only by cancellation or an exception.
     */
    suspend fun watch(): Nothing = activity.viewModel.descriptionUiType.collect(UiEventCollector(activity))
}
