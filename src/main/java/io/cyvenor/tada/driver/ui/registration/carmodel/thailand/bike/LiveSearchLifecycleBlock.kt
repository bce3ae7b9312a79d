/*
 * Sends the search view's live search state to a SearchEventCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LiveSearchLifecycleBlock(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    // Cancelled below state and rerun with a new collector on each return; suspends until the
    // lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.liveSearchState.collect(SearchEventCollector(activity))
    }
}
