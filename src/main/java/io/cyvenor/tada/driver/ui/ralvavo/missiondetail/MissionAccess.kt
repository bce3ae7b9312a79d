/*
 * Access is either unavailable or accessible with both a mission id and a transaction id.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

sealed interface MissionAccess {
    object Unavailable : MissionAccess
    data class Accessible(
        val missionId: String,
        val transactionId: String,
    ) : MissionAccess
}
