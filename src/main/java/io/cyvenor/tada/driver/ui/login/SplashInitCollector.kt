/*
 * Collects splash init data states, invoking a fresh UiStateCollector per state; a newer state
 * cancels any unfinished handling of the previous one.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * mainViewModel 의 splashInitDataState 를 collectLatest 로 수집한다.
 */
internal class SplashInitCollector(
    private val activity: LoginActivity,
    private val coroutineScope: CoroutineScope
) {
    suspend fun collect() {
        activity.mainViewModel.getSplashInitDataState().collectLatest { UiStateCollector(activity)(it) }
    }
}
