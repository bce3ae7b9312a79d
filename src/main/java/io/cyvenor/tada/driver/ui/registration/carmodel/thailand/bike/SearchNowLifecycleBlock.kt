/*
 * Sends each query from the search view's search-now flow to a SearchQueryCollector for the
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SearchNowLifecycleBlock(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    // Restarted with a new collector whenever the lifecycle climbs back to state.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.getSearchNowFlow().collect(SearchQueryCollector(activity))
    }
}
