/*
 * Hands each destination UI state to the fragment's status toast handler, and collectLatest
 * cancels an unfinished call when a newer state arrives.
 */
package app.welretor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MyDestinationCollector(private val fragment: WelreTorBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.myDestinationUiState.collectLatest { fragment.StatusToastHandler(it) }
    }
}
