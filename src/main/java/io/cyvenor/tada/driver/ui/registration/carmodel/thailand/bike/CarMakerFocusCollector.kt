/*
 * Pushes the car maker search view's focus and keyboard state into the activity's
 * SearchStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.StateIdentityLambda
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.SearchStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarMakerFocusCollector(
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            // mapLatest cancels a mapping still running when a newer state arrives, and
            // distinctUntilChanged then drops any value equal to the one just before it.
            binding.carMakerSearchView
                .focusAndKeyboardState
                .mapLatest(StateIdentityLambda()::invoke)
                .distinctUntilChanged()
                .collect(SearchStateCollector(this@with))
        }
    }
}
