package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * loginViewModel 의 toastMessage 를 collectLatest 로 수집한다.
 */
internal class ToastMessageCollector(
    private val activity: LoginActivity,
    private val coroutineScope: CoroutineScope
) {
    suspend fun collect() {
        // With collectLatest, a newer message cancels any unfinished CollectorWithToastMessage
        // call.
        activity.loginViewModel.toastMessage.collectLatest(
            CollectorWithToastMessage(
                activity
            )
        )
    }
}
