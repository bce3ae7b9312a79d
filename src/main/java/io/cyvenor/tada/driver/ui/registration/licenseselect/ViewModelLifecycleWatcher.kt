/*
 * Runs DocumentFlowCollector each time the owner's lifecycle reaches state, and cancels it when
 * the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun RegistrationDgPdvlOrTdvlActivity.ViewModelLifecycleWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) {
    // Suspends until the lifecycle is destroyed, so the caller's coroutine stays busy until then.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        DocumentFlowCollector()
    }
}
