/*
 * Display modes: idle, rolling a list of regular items, or rolling achieved-mission items.
 */
package io.cyvenor.tada.driver.ui.receiving

sealed interface ReceivingState {
    object Idle : ReceivingState

    /** 일반 롤링 */
    data class Rolling(val itemList: List<RollingContent>) : ReceivingState

    /** 미션 달성 롤링 */
    data class Achieved(val content: List<AchievedMissionContent>) : ReceivingState
}
