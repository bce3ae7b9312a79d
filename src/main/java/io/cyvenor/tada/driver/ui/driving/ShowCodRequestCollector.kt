/*
 * A single RideModelCollector, made when collection starts, receives every showCodRequest value
 * through its collect method.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

suspend fun DrivingActivity.showCodRequestCollector() =
    this.drivingViewModel.showCodRequest.collectLatest(RideModelCollector(this)::collect)
