/*
 * Collects biometric fetch-me responses from the login view model and passes each to
 * ActivityRefreshHandler; a newer response cancels handling still running for an older one.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * loginViewModel 의 biometricFetchMeResponse 를 collectLatest 로 수집한다.
 */
internal class BiometricFetchMeCollector(
    private val activity: LoginActivity,
    private val coroutineScope: CoroutineScope,
) {
    suspend fun collect() {
        activity.loginViewModel.biometricFetchMeResponse.collectLatest { ActivityRefreshHandler(activity, it) }
    }
}
