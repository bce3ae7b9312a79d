/*
 * Maps the search view's focus and keyboard state through SearchStateCoroutine, then passes only
 * changed results to a SearchFocusCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class FocusStateCollectBlock(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // mapLatest cancels an unfinished transform when a newer state arrives.
        activity.binding.carMakerSearchView.focusAndKeyboardState
            .mapLatest(SearchStateCoroutine())
            .distinctUntilChanged()
            .collect(SearchFocusCollector(activity))
    }
}
