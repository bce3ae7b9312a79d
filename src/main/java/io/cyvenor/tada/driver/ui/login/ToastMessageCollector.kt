package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.bank.display.showToast

/**
 * loginViewModel 의 toastMessage 를 collectLatest 로 수집한다.
 */
internal class ToastMessageCollector(
    private val activity: LoginActivity,
    private val coroutineScope: CoroutineScope
) {
    suspend fun collect() {
        // With collectLatest, a newer message cancels any unfinished ToastMessageCollector
        // call.
        activity.loginViewModel.toastMessage.collectLatest { ToastMessageCollector(activity, it) }
    }
}

private suspend fun ToastMessageCollector(activity: LoginActivity, message: String) {
    // The message is shown as given; empty or repeated messages still appear.
    activity.showToast(message)
}
