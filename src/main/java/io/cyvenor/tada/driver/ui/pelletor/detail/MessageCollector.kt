/*
 * On each Unit emission, shows a dark toast at the top of the screen with the waiting-for-response
 * text, tied to the activity's lifecycle scope; if make returns null, nothing is shown.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import android.view.Gravity
import androidx.lifecycle.lifecycleScope

import io.cyvenor.tada.driver.R

import kotlinx.coroutines.flow.FlowCollector

import app.messageview.CustomToast
import app.messageview.ToastBackground

internal class MessageCollector(private val activity: PelleTorDetailActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        CustomToast.make(
            activity.lifecycleScope,
            activity,
            activity.getString(R.string.waiting_for_response),
            gravity = Gravity.TOP,
            backgroundColor = ToastBackground.DARK
        )?.show()
    }
}
