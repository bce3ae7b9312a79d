/*
 * Collects the maintenance UI model from the main view model into ContentSetupCollector; a newer
 * value cancels any unfinished handling of the previous one.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * mainViewModel 의 점검(Maintenance) UI 모델을 collectLatest 로 수집한다.
 */
internal class MaintenanceUiCollector(
    private val activity: LoginActivity,
    private val coroutineScope: CoroutineScope
) {
    suspend fun collect() {
        activity.mainViewModel.maintenanceUiModel.collectLatest { ContentSetupCollector(activity, it) }
    }
}
