/*
 * Holds an id and title, and @Keep keeps the class and member names intact under code shrinking.
 */
package io.cyvenor.tada.driver.model

import androidx.annotation.Keep

@Keep
data class PendingMissionPush(
    val id: String,
    val title: String
)
