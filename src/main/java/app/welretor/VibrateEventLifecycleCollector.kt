/*
 * Passes each vibrateEvent value from the bottom sheet's view model to VibrateEventHandler while
 * the fragment's view lifecycle is at least the given state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class VibrateEventLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            VibrateEventCollector(bottomSheet).run {
                collect()
            }
        }
    }

    class VibrateEventCollector(
        private val bottomSheet: WelreTorBottomSheet
    ) {
        suspend fun collect() {
            // A new event cancels the handler call still running for the previous one.
            bottomSheet.viewModel.vibrateEvent
                .collectLatest(VibrateEventHandler(bottomSheet))
        }
    }
}
