/*
 * Runs DailyHealthDeclarationCollector's collect for the bottom sheet each time the fragment's
 * view lifecycle reaches the given state, cancels it when the lifecycle drops below that state,
 * and returns only once the view lifecycle is destroyed.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleFlowCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            DailyHealthDeclarationCollector(bottomSheet).run {
                collect()
            }
        }
    }
}
