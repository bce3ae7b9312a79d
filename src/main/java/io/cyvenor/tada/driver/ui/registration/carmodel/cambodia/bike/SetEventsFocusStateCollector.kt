package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Collector for the focus and keyboard state of the car maker search view.
 */
class SetEventsFocusStateCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        val keyboardStateFlow = activity
            .binding
            .carMakerSearchView
            .focusAndKeyboardState.run {
                // Only changes in the mapped focus and keyboard state reach
                // CarMakerFocusCollector, because repeated equal values are dropped.
                mapLatest(PassThroughStateMapper()::invoke)
                    .distinctUntilChanged()
            }

        keyboardStateFlow.collect(CarMakerFocusCollector(activity))
    }
}
