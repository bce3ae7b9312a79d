/*
 * Flow collector that replaces the Compose content of maintenanceView for each maintenance state
 * it receives. A null state leaves the view rendering nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

class MaintenanceStateCollector(private val activity: ReceivingActivity) : FlowCollector<MaintenanceUiModel?> {
    override suspend fun emit(value: MaintenanceUiModel?) {
        with(activity.binding.maintenanceView) {
            setContent { MaintenanceThemeContent(state = value, activity = activity) }
        }
    }
}
