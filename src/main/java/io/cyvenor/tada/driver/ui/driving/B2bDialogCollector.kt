/*
 * Shows a confirm dialog for each B2B dialog state, and a newer state cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

/**
 * `b2bDialogState` 를 collectLatest.
 */
suspend fun DrivingActivity.collectB2bDialogState() {
    drivingViewModel.b2bDialogState.collectLatest { showB2bConfirmDialog(this, it) }
}
