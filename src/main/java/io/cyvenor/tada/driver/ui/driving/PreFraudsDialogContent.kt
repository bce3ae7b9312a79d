/*
 * Renders PreFraudsCheckDialog from the view model's preFraudsCheckUiState and sends every dialog
 * action back to view-model methods. Collection pauses while the lifecycle is below STARTED, and
 * each new state value recomposes the dialog.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.cyvenor.tada.driver.ui.dialog.PreFraudsCheckDialog

/** 가라 콜잡기 응답과 관련된 다이얼로그 Compose 영역 */
class PreFraudsDialogContent(private val activity: DrivingActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val preFraudsCheckUiState: PreFraudsCheckUiState by
            activity.drivingViewModel.preFraudsCheckUiState.collectAsStateWithLifecycle()

        // The negative button and an outside dismissal share onDismissPreFraudsCheckDialog, so
        // both follow the same path.
        PreFraudsCheckDialog(
            uiState = preFraudsCheckUiState,
            onClickPositive = activity.drivingViewModel::onPositivePreFraudsCheckDialog,
            onClickNegative = activity.drivingViewModel::onDismissPreFraudsCheckDialog,
            onDialogDismiss = activity.drivingViewModel::onDismissPreFraudsCheckDialog,
            onWaitingShieldDismiss = activity.drivingViewModel::onWaitingShieldDismiss,
        )
    }
}
