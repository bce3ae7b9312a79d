package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.LatLngPoint
import usecase.FailureReason

/**
 * The pre-frauds dialog shown before a ride is finished: the suspected fraud, the fee at stake and
 * where the driver is. Confirming is allowed once the waiting shield is dismissed.
 */
data class PreFraudsCheckUiState(
    val isVisible: Boolean = false,
    val rideFraud: FailureReason? = null,
    val price: String = "",
    val currentLocation: LatLngPoint? = null,
    val confirmButtonEnabled: Boolean = false,
)
