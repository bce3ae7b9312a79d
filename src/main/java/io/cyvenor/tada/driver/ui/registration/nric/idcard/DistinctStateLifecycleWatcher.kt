/*
 * Each time the owner's lifecycle reaches the given state, this maps the activity's view-model UI
 * state through IdCardFrontImageFlow and passes it to IdCardFrontPictureCollector. The collection
 * is cancelled when the lifecycle drops below that state, and invoke suspends until the lifecycle
 * is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // This local `state` shadows the constructor's Lifecycle.State field and holds the UI
            // state flow.
            val state = activity.viewModel.uiState
            // distinctUntilChanged passes on a value only when it differs from the one before it.
            val distinctFlow = IdCardFrontImageFlow(state).distinctUntilChanged()
            val collectorAdapter = IdCardFrontPictureCollector(activity)
            distinctFlow.collect(collectorAdapter)
        }
    }
}
