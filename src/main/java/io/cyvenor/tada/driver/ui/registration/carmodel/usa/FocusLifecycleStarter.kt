/*
 * Collects the car maker search view's focus-and-keyboard state into a SearchFocusCollector, but
 * only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun FocusLifecycleStarter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationUSACarModelActivity
) {
    // repeatOnLifecycle cancels the collection when the lifecycle drops below state and restarts
    // it each time state is reached again, so this call returns only once the lifecycle is
    // destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.focusAndKeyboardState
            .mapLatest { it }
            .distinctUntilChanged()
            .collect(SearchFocusCollector(activity))
    }
}
