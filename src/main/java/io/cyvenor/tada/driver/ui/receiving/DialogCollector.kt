package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MvlAlertDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted event builds and shows a new dialog, so two emissions show two dialogs.
 * CallButtonAction receives the same event.
 */
internal class DialogCollector(
    private val activity: ReceivingActivity
) : FlowCollector<AnotherActiveRideUiEvent> {
    override suspend fun emit(value: AnotherActiveRideUiEvent) {
        MvlAlertDialog(
            activity,
            title = activity.getString(value.titleRes),
            message = value.message,
            positiveBtnText = activity.getString(value.positiveRes),
            negativeBtnText = activity.getString(value.negativeRes),
            buttonStyle = ButtonStyle.Outlined,
            onDialogComplete = CallButtonAction(activity, value)
        ).show()
    }

}
