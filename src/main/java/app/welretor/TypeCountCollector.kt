/*
 * Applies divider visibility for each typeCount value; collectLatest cancels an unfinished update
 * when a newer value arrives.
 */
package app.welretor

import kotlinx.coroutines.flow.collectLatest

internal suspend fun WelreTorBottomSheet.TypeCountCollector() {
    viewModel.typeCount.collectLatest { AdDividerVisibility(it) }
}
