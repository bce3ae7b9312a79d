/*
 * Collects the login view model's FAQ navigation events only while the lifecycle is at least the
 * given state, and passes each one to OpenUrlCollector.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun FaqNavigationLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: LoginActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished handler when a newer event arrives.
        activity.loginViewModel.navigateToFaqEvent.collectLatest { OpenUrlCollector(activity)(it) }
    }
}
