/*
 * Runs the type-count collection only while the fragment's view lifecycle is at least state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WelreTorBottomSheet.ViewLifecycleTypeCountWatcher(
    fragment: Fragment,
    state: Lifecycle.State
) {
    // Cancelled below state and relaunched on re-entry; suspends until destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        TypeCountCollector()
    }
}
