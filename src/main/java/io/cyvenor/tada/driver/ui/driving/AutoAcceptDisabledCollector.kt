/*
 * Shows a dialog whenever the view model's auto-accept-disabled model emits a non-null value. The
 * extension function subscribes, and the collector builds a bulleted message, shows it, then
 * reports the dialog as consumed.
 */
package io.cyvenor.tada.driver.ui.driving

import android.text.SpannableString
import android.text.SpannableStringBuilder
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector
import app.ui.bullet
import app.util2.dp2px

/**
 * `autoAcceptDisabledUiModel` collector.
 *
 * lifecycle-aware 구독은 [observeAutoAcceptDisabled] 참조.
 */
suspend fun DrivingActivity.collectAutoAcceptDisabled() {
    drivingViewModel.autoAcceptDisabledUiModel.collect(AutoAcceptDisabledCollector(this))
}

class AutoAcceptDisabledCollector(private val activity: DrivingActivity) : FlowCollector<AutoAcceptDisabledUiModel?> {
    override suspend fun emit(value: AutoAcceptDisabledUiModel?) {
        // Null emissions are skipped, so they neither show a dialog nor mark one consumed.
        value ?: return
        MessageDialog(
            context = activity.context,
            titleDialog = value.title,
            message = value.messageList.joinTo(SpannableStringBuilder(), "\n") {
                // Each message line becomes one bulleted span, and the lines are joined with
                // newlines.
                SpannableString(it).bullet(it, 5.dp2px(activity.context))
            },
            positiveButtonText = value.support,
            negativeButtonText = activity.getString(R.string.later),
            cancelable = true
        ).show()
        // This runs right after show() returns, before the user picks a button.
        activity.drivingViewModel.autoAcceptDisabledDialogConsumed()
    }
}
