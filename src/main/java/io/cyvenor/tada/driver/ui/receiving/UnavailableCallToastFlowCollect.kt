/*
 * Sends every showUnavailableCallToast value to one ReservationDisabledNotifier; the Nothing
 * return means it never completes normally.
 */
package io.cyvenor.tada.driver.ui.receiving

internal suspend fun UnavailableCallToastFlowCollect(activity: ReceivingActivity): Nothing =
    activity.receivingViewModel.showUnavailableCallToast.collect(
        ReservationDisabledNotifier(
            activity
        )
    )
