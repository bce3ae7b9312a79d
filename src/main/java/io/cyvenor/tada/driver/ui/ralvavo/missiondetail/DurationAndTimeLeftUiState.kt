/*
 * Wraps a nullable mission response, which is absent by default, as one state value.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import io.cyvenor.tada.driver.model.response.DriverMissionResponse

data class DurationAndTimeLeftUiState(
    val model: DriverMissionResponse? = null
)
