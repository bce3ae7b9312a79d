package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 지정된 시점에 [CarMakerSearchView.getSearchNowFlow]를 cancelable한 방법으로 모니터링 및 이벤트 핸들링합니다.
 * - [Lifecycle]
 */
class SearchNowLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {

    /**
     * 지정된 시점에 실행합니다.
     * - [Lifecycle]
     */
    suspend fun launch() {
        // Suspends until the owner is destroyed; collection is cancelled below state and restarted
        // on every return to it.
        owner.lifecycle.repeatOnLifecycle(state) {
            SearchNowCollector(activity).collect()
        }
    }

    /**
     * [CarMakerSearchView.getSearchNowFlow]를 모니터링 및 이벤트 핸들링합니다.
     * - [CarMakerSearchView.getSearchNowFlow]
     */
    class SearchNowCollector(private val activity: RegistrationCarModelActivity) {

        /**
         * 수신 대기합니다.
         */
        suspend fun collect() {
            // A fresh SearchQueryCollector is created on every restart.
            activity.binding.carMakerSearchView.getSearchNowFlow().collect(activity.SearchQueryCollector())
        }
    }
}
