/*
 * Three singleton loading phases that a mission screen state can hold.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

sealed interface MissionStatus {
    object LoadingStatus : MissionStatus
    object ReadyStatus : MissionStatus
    object IdleStatus : MissionStatus
}
