/*
 * Watches the car maker search view's focus-and-keyboard state while the owner is at least in the
 * given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun FocusKeyboardLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgCarModelActivity,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // Identity mapLatest passes values through unchanged, and distinctUntilChanged skips a
        // value equal to the one before it.
        activity.binding.carMakerSearchView.focusAndKeyboardState.mapLatest { it }.distinctUntilChanged().collect(
            SearchFocusCollector(
                activity = activity,
            )
        )
    }
}
