package io.cyvenor.tada.driver.ui.receiving

internal suspend fun pingPenaltyCollector(activity: ReceivingActivity) {
    // Never completes on its own; each emission gets a fresh ReceivingActivity_PenaltyDialogHandler and is handled
    // one at a time.
    activity.rideViewModel.checkPingPenalty.collect {
        ReceivingActivity_PenaltyDialogHandler(activity).emit(it)
    }
}
