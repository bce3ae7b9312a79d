package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.lifecycleScope

import app.messageview.CustomToast as NoticeBar
import app.messageview.ToastBackground as NoticeStyle

import io.cyvenor.tada.driver.R

import kotlinx.coroutines.flow.FlowCollector as j_2

/** 예약콜 비활성 안내 스낵바 */
class ReservationDisabledNotifier(private val activity: ReceivingActivity) : j_2<Unit> {
    override suspend fun emit(value: Unit) {
        // make may return null, and then nothing is shown. Each emission creates a separate bar.
        NoticeBar.make(
            activity.lifecycleScope,
            activity,
            activity.getString(R.string.label_disabled_rider_reservation_call),
            gravity = 48,
            backgroundColor = NoticeStyle.DARK
        )?.show()
    }
}
