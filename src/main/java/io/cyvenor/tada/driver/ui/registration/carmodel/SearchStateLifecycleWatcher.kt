/*
 * Feeds the search view's live search state to a SearchStateEmitter while the owner is at least in
 * the given state, and restarts collection each time the lifecycle returns to that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SearchStateLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgCarModelActivity,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.liveSearchState
            .collect(
                SearchStateEmitter(
                    activity = activity,
                )
            )
    }
}
