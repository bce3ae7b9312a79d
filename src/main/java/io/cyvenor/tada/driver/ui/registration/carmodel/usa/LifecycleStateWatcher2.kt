package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * While the owner is at least in the given state, maps each view model state through
 * ResultStateSelector and passes only changed results to SearchResultCollector.
 */
class LifecycleStateWatcher2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun watch() {
        // repeatOnLifecycle suspends until destroy and restarts collection on each return to the
        // state, so watch needs its own coroutine.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.state
                .mapLatest(ResultStateSelector())
                .distinctUntilChanged()
                .collect(SearchResultCollector(activity))
        }
    }
}
