/*
 * Collects maintenance notices from a flow and shows each one as a themed dialog in the activity's
 * maintenance view; confirming tells the view model, then closes the activity's task.
 */
package io.cyvenor.tada.driver.ui.receiving

import theme.TadaDriverTheme

class MaintenanceUiModelShower(private val activity: ReceivingActivity) :
    kotlinx.coroutines.flow.FlowCollector<MaintenanceUiModel?> {

    override suspend fun emit(value: MaintenanceUiModel?) {
        // Each emission replaces the view's content, so a null leaves it empty.
        activity.binding.maintenanceView.setContent {
            // Nothing is shown while there is no maintenance notice
            val uiModel = value ?: return@setContent
            TadaDriverTheme {
                MaintenanceDialog(
                    uiModel = uiModel,
                    onConfirmed = {
                        activity.receivingViewModel.onMaintenanceConfirmed()
                        activity.finishAffinity()
                    },
                )
            }
        }
    }
}
