/*
 * Feeds the ride view model's non-supported-region popup state to its collector while the owner is
 * at least in the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** 운행불가 지역 팝업 상태를 생명주기에 맞춰 수집 */
suspend fun ReceivingActivity.collectNonSupportedRegionLifecycle(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // The labelled this passes the activity to the collector rather than the repeatOnLifecycle
        // coroutine scope.
        rideViewModel.nonSupportedRegionPopUpUiState.collect(NonSupportedRegionCollector(this@collectNonSupportedRegionLifecycle))
    }
}
