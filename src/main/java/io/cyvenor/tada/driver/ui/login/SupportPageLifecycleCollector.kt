/*
 * Collects support-page navigation events from the login view model while the lifecycle is at
 * least the given state, and hands each one to a new NavigateToSupportCollector.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun SupportPageLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: LoginActivity
) {
    // Collection stops when the lifecycle falls below the state and starts again when it returns.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        activity.loginViewModel.navigateToSupportPageEvent.collectLatest { NavigateToSupportCollector(activity).invoke(it) }
    }
}
