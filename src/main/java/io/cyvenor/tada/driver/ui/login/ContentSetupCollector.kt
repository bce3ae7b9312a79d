/*
 * Renders a maintenance dialog in the activity's Compose view whenever a non-null maintenance
 * model arrives.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.receiving.MaintenanceDialog
import io.cyvenor.tada.driver.ui.receiving.MaintenanceUiModel
import theme.TadaDriverTheme

internal suspend fun ContentSetupCollector(activity: LoginActivity, state: MaintenanceUiModel?) {
    activity.binding.maintenanceView.setContent {
        // A null model renders nothing, so the view stays blank.
        if (state == null) return@setContent

        TadaDriverTheme {
            MaintenanceDialog(
                uiModel = state,
                onConfirmed = {
                    activity.mainViewModel.onMaintenanceConfirmed()
                    activity.finishAffinity()
                }
            )
        }
    }
}
