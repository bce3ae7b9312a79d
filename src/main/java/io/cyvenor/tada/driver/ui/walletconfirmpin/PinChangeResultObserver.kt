/*
 * Handles the result of a PIN change request that answers with a SimpleResponse. After the
 * progress and enabled-state update, either of two cases resets the PIN flow and shows a toast: a
 * failed request, or a response whose ok flag is false. A successful change replaces the PIN entry
 * layout with the completion view, titled for a changed PIN, and sets RESULT_OK. Values that are
 * neither errors nor successes stop after the progress update.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import app.ui.hide
import app.ui.show

class PinChangeResultObserver<T : Any>(
    private val showProgressState: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletConfirmPinActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        if (t != null) {
            // owner resolves to a BaseActivity either directly or through its host Fragment. The
            // let parameter hides the activity field.
            if (showProgressState && t is Resource<*>) {
                (owner as? BaseActivity
                    ?: (owner as? Fragment)?.activity as? BaseActivity)?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            // The if expression yields null for an error and the payload for a success. For
            // anything else, such as loading, it returns from onChanged, so run only sees finished
            // results.
            val isError = t is Resource.ResourceError
            (if (isError) {
                null
            } else if (t is Resource.ResourceSuccess<*>) {
                (t as Resource.ResourceSuccess<SimpleResponse>).dataModel
            } else {
                return
            }).run {
                // A success with ok false reaches the message expression with null, so the toast
                // falls back to the generic string.
                if (isError || !this!!.ok) {
                    activity.resetPinFlow()

                    showToast(
                        activity,
                        (if (isError) t as Resource.ResourceError
                        else null)?.errorModel?.message ?: activity.getString(R.string.msg_error_general)
                    )
                } else {
                    activity.binding.clWPinMain.hide()
                    activity.registerCompleteView.root.show()
                    activity.binding.incPinRegisterComplete.pinSuccessTitleText.text =
                        activity.getString(R.string.pin_change_completed_title)

                    // nFilter is closed only while its view is visible.
                    if (activity.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                        activity.nFilter.nFilterClose(View.GONE)
                    }

                    // RESULT_OK goes back with the activity's own intent, and the activity is left
                    // open.
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                }
            }
        }
    }
}
