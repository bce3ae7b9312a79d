/*
 * Runs the search-now collection only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle cancels the block when the lifecycle drops below that state and reruns it with
 * a new collector when it returns.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleWatcher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity,
) {
    suspend operator fun CoroutineScope.invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            with(SearchNowFlowCollector(activity)) { invoke() }
        }
    }
}
