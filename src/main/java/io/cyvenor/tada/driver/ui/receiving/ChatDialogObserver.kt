/*
 * Observes a chat-dialog change and, for Resource values when toggleProgress is set, drives the
 * host activity's progress indicator and enables or disables the given views. It then reads the
 * value as a ChatDialogModel and opens a ConfirmRideDialog built from its ride type, name, date
 * and message. The dialog's cancel action is a ChatDialogClickAction bound to the same model. Null
 * changes are ignored completely.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

class ChatDialogObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // The owner resolves to a BaseActivity either directly or through a fragment's activity.
        // Any other owner, or a fragment with no BaseActivity, skips the progress step. The local
        // activity shadows the ReceivingActivity property only inside this block.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // SUCCESS and ERROR both end loading, so progress is hidden and the views are
                // re-enabled. LOADING shows progress and disables the views until one of those two
                // statuses arrives.
                when ((t as Resource<*>).status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        activity.hideProgress()
                        views.forEach {
                            it.isEnabled = true
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.showProgress()
                        views.forEach {
                            it.isEnabled = false
                        }
                    }
                }
            }
        }
        // Outside the progress block, activity again means the ReceivingActivity that shows the
        // confirm dialog.
        val test: ChatDialogModel = t as ChatDialogModel

        activity.showConfirmDialog(
            ConfirmRideDialog(
                context = activity.context,
                param = ConfirmRideDialog.Param(
                    rideType = test.chatInfoModel.rideType,
                    name = test.nameString,
                    rideTime = test.dateString,
                    passenger = test.messageString,
                    isLocalizedMessage = test.isLocalizedMessage,
                    onCancel = ReceivingActivity.ChatDialogClickAction(
                        activity = activity,
                        chatDialogModel = test,
                    ),
                )
            )
        )
    }
}
