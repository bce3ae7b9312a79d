package io.cyvenor.tada.driver.ui.registration.carmodel

/**
 * [CarMakerSearchView.getLiveSearchState] 를 모니터링 및 이벤트 핸들링합니다.
 * - [CarMakerSearchView.getLiveSearchState]
 */
class LiveSearchStateCollector(private val activity: RegistrationCarModelActivity) {

    /**
     * 수신 대기합니다.
     */
    suspend fun collect() {
        // Suspends while the flow is collected; the caller's scope decides cancellation.
        activity.binding.carMakerSearchView.liveSearchState.collect(activity.SearchEventCollector())
    }
}
