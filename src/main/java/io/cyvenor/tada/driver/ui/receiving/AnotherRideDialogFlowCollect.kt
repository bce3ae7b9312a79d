/*
 * Hands each showAnotherActiveRideDialog value to one DialogEventCollector; the Nothing return
 * type means it never completes normally.
 */
package io.cyvenor.tada.driver.ui.receiving

internal suspend fun AnotherRideDialogFlowCollect(activity: ReceivingActivity): Nothing =
    activity.receivingViewModel.showAnotherActiveRideDialog.collect(DialogEventCollector(activity))
