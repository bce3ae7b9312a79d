/*
 * Forwards the car maker search view's focus and keyboard state changes to FocusStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class FocusKeyboardCollectBlock(
    private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend operator fun invoke() {
        // mapLatest drops an unfinished mapping when a newer state arrives, and
        // distinctUntilChanged stops repeated equal results from reaching the collector.
        activity.binding.carMakerSearchView.focusAndKeyboardState
            .mapLatest(SearchStateIdentity()::invoke)
            .distinctUntilChanged()
            .collect(FocusStateCollector(activity))
    }
}
