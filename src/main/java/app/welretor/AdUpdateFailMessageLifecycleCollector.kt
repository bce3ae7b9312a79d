/*
 * Passes each adUpdateFailMessage value from the bottom sheet's view model to an
 * AdUpdateFailMessageHandler while the fragment's view lifecycle is at least the given state.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class AdUpdateFailMessageLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed, starting a fresh collector each time the
        // state is reached and cancelling it when the lifecycle drops below.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            AdUpdateFailMessageCollector(bottomSheet).run {
                collect()
            }
        }
    }

    class AdUpdateFailMessageCollector(
        private val bottomSheet: WelreTorBottomSheet
    ) {
        suspend fun collect() {
            bottomSheet.viewModel.adUpdateFailMessage
                .collectLatest(AdUpdateFailMessageHandler(bottomSheet))
        }
    }
}
