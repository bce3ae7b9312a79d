/*
 * Hands each pet service UI state to the fragment's pet switch updater, and collectLatest cancels
 * an unfinished update when a newer state arrives.
 */
package app.welretor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PetServiceCollector(private val fragment: WelreTorBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.petServiceUiState.collectLatest { fragment.PetSwitchUpdater(it) }
    }
}
