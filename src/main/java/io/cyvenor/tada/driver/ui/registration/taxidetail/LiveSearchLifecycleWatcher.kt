/*
 * While the owner's lifecycle is at or above the given state, this collects the car maker search
 * view's live search state into a FocusQueryCollector. Collection is cancelled when the lifecycle
 * falls below that state and restarts when it returns.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LiveSearchLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgTaxiDetailActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.binding.carMakerSearchView.liveSearchState
                .collect(
                    FocusQueryCollector(
                        activity
                    )
                )
        }
    }
}
