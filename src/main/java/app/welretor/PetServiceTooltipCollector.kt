/*
 * Hands each pet tooltip visibility value to the fragment's tooltip handler, and collectLatest
 * drops an unfinished call when a newer value arrives.
 */
package app.welretor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PetServiceTooltipCollector(private val fragment: WelreTorBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.petServiceTooltipVisibility.collectLatest { fragment.PetTooltipVisibility(it) }
    }
}
