/*
 * Passes each value of the car maker search view's liveSearchState to a SearchQueryCollector for
 * the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * Collector for car maker search
 */
class SetEventsCarMakerSearchCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        val searchStateFlow = activity.binding.carMakerSearchView.liveSearchState
        searchStateFlow.collect(SearchQueryCollector(activity))
    }
}
