/*
 * Holds a list of mission summaries together with a hasUnread flag.
 */
package app.mission

import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse

data class DriverMissionSummary(
    val list: List<DriverMissionSummaryResponse>,
    val hasUnread: Boolean
)
