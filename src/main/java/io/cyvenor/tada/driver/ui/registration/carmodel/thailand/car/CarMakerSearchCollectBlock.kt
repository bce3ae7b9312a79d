/*
 * Collects the car maker search view's live search state and hands each emitted value to a
 * CarSearchStateCollector built for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class CarMakerSearchCollectBlock(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.binding.carMakerSearchView.liveSearchState
            .collect(CarSearchStateCollector(activity))
    }
}
