/*
 * Speaks a fixed English prompt for each driving stage the collector receives.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

/**
 * [DrivingStage] 별 안내 문구를 음성으로 재생. 빈 문구는 재생하지 않는다.
 */
internal class TtsPlayConsumer(private val activity: DrivingActivity) : FlowCollector<DrivingStage> {

    override suspend fun emit(stage: DrivingStage) {
        // None maps to an empty string, which means nothing is spoken.
        val sttContent = when (stage) {
            DrivingStage.FollowThePath -> "Follow the path on the app for this pickup point"
            DrivingStage.TakeCommercial -> "Take Commercial Vehicle Road on the Right"
            DrivingStage.TurnLeftOntoThePickUpPoint -> "Turn left onto the pickup point area"
            DrivingStage.HeadToIsland -> "Head to Island 5 Zone B"
            DrivingStage.None -> ""
        }

        if (sttContent.isNotEmpty()) {
            // Cancelling first cuts off any prompt still playing so the new one starts at once,
            // and a null localeManager skips both calls.
            activity.localeManager?.cancelToSpeech()
            activity.localeManager?.speechToText(sttContent)
        }
    }
}
