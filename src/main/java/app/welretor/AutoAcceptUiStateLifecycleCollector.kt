/*
 * Passes each autoAcceptUiStateFlow value from the bottom sheet's view model to AdVisibilityLambda
 * while the fragment's view lifecycle is at least the given state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class AutoAcceptUiStateLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        // Reading viewLifecycleOwner throws if the fragment has no view, so collect() must be
        // started after the view is created.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            AutoAcceptUiStateCollector(bottomSheet).run {
                collect()
            }
        }
    }

    class AutoAcceptUiStateCollector(
        private val bottomSheet: WelreTorBottomSheet
    ) {
        suspend fun collect() {
            bottomSheet.viewModel.autoAcceptUiStateFlow
                .collectLatest(AdVisibilityLambda(bottomSheet))
        }
    }
}
