/*
 * Moves the activity to the next step whenever a true value arrives. False values are ignored, so
 * each true emission calls next exactly once.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

/**
 * 【機能】カンボジアバイク登録画面 次画面遷移イベントcollector
 *
 * 【責務】
 * - 書類保存が完了したら次の画面へ進む
 */
class NextStepCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) { // collect された値で UI を更新
        if (!value) {
            return
        }
        activity.next()
    }
}
