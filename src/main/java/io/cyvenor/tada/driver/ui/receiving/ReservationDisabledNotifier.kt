/*
 * Shows a top-aligned dark toast saying rider reservation calls are disabled, once for every Unit
 * the collected flow emits.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.Gravity
import androidx.lifecycle.lifecycleScope

import app.messageview.CustomToast
import app.messageview.ToastBackground

import io.cyvenor.tada.driver.R

import kotlinx.coroutines.flow.FlowCollector

/** 예약콜 비활성 안내 스낵바 */
class ReservationDisabledNotifier(private val activity: ReceivingActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The toast is given the activity's lifecycleScope. Because of ?.show(), nothing is shown
        // when make returns null.
        CustomToast.make(
            activity.lifecycleScope,
            activity,
            activity.getString(R.string.label_disabled_rider_reservation_call),
            gravity = Gravity.TOP,
            backgroundColor = ToastBackground.DARK
        )?.show()
    }
}
