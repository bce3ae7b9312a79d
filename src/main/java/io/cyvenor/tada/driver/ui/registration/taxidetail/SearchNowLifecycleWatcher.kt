/*
 * While the owner's lifecycle is at or above the given state, this collects the car maker search
 * view's search-now flow into a SearchQueryCollector. Collection is cancelled below that state and
 * restarts when the lifecycle returns to it.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SearchNowLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgTaxiDetailActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.binding.carMakerSearchView.getSearchNowFlow().collect(
                SearchQueryCollector(
                    activity
                )
            )
        }
    }
}
