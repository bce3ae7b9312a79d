package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * While the owner is at least in the given state, wraps each view model state in a new
 * WavCheckedCollector and forwards changed ones to WavRadioEmitter.
 */
class ThirdLifecycleStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.state
                .mapLatest(::WavCheckedCollector)
                .distinctUntilChanged()
                .collect(WavRadioEmitter(activity))
        }
    }
}
