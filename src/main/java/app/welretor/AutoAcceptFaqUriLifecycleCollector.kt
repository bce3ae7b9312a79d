/*
 * Passes each autoAcceptFaqUri value from the bottom sheet's view model to OpenCustomWebPageLambda
 * while the fragment's view lifecycle is at least the given state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class AutoAcceptFaqUriLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            AutoAcceptFaqUriCollector(bottomSheet).run {
                collect()
            }
        }
    }

    class AutoAcceptFaqUriCollector(
        private val bottomSheet: WelreTorBottomSheet
    ) {
        suspend fun collect() {
            // collectLatest cancels a still-running handler call when a newer URI arrives, so only
            // the latest value is handled to completion.
            bottomSheet.viewModel.autoAcceptFaqUri
                .collectLatest(OpenCustomWebPageLambda(bottomSheet))
        }
    }
}
