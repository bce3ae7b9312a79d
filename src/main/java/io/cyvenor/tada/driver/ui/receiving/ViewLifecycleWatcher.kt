package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleWatcher(
    private val host: Fragment,
    private val state: Lifecycle.State,
    private val fragment: ReceivingDetailFragment
) {
    // Restarts the collection each time the host's view lifecycle reaches [state].
    suspend fun watch() = with(fragment) {
        // Suspends until the host's view lifecycle is destroyed, cancelling collection whenever it
        // drops below state.
        this@ViewLifecycleWatcher.host.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            collectLocationUpdates()
        }
    }
}
