/*
 * Shows an alert dialog for each another-active-ride event. The title and button labels come from
 * the event's string resources and the message is used as given. Only the positive button gets an
 * action, which wraps the event.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MvlAlertDialog
import kotlinx.coroutines.flow.FlowCollector

internal class DialogCollector(
    private val activity: ReceivingActivity
) : FlowCollector<AnotherActiveRideUiEvent> {
    override suspend fun emit(value: AnotherActiveRideUiEvent) {
        MvlAlertDialog(
            activity,
            titleDialog = activity.getString(value.titleRes),
            message = value.message,
            positiveButtonText = activity.getString(value.positiveRes),
            negativeButtonText = activity.getString(value.negativeRes),
            negativeButtonType = ButtonStyle.Outlined,
            positiveListener = CallButtonAction(activity, value)
        ).show()
    }

}
