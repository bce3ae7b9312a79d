/*
 * Collects the delivery toggle status only while the fragment's view lifecycle is at least state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WelreTorBottomSheet.ViewLifecycleRepeater(
    fragment: Fragment,
    state: Lifecycle.State
) {
    // Collection is cancelled when the lifecycle drops below state and restarts when it returns;
    // the call suspends until destruction.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        DeliveryToggleStatusCollector(this@ViewLifecycleRepeater).collect()
    }
}
