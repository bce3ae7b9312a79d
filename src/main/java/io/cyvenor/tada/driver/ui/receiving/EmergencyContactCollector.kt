/*
 * Hands each emergency contact dialog visibility value to a newly created prompt handler.
 */
package io.cyvenor.tada.driver.ui.receiving

internal suspend fun emergencyContactCollector(activity: ReceivingActivity) {
    activity.rideViewModel.emergencyContactDialogVisible.collect {
        ReceivingActivity_EmergencyContactPromptHandler(activity).emit(it)
    }
}
