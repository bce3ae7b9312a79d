/*
 * Sets the activity's title text from each UI state while the lifecycle stays at least at the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun TitleTextLifecycleCoroutine(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {

    // Suspends until the lifecycle is destroyed; collection is cancelled below the state and
    // restarted when the state is reached again.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        TitleTextMappedFlow(activity.viewModel.uiState)
            .collect(TitleTextSetter(activity))
    }
}
