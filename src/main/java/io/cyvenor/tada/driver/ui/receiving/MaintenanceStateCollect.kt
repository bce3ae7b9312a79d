/*
 * Passes every maintenanceUiModel value to one MaintenanceUiModelShower; it never completes
 * normally.
 */
package io.cyvenor.tada.driver.ui.receiving

internal suspend fun MaintenanceStateCollect(activity: ReceivingActivity): Nothing =
    activity.receivingViewModel.maintenanceUiModel.collect(MaintenanceUiModelShower(activity))
