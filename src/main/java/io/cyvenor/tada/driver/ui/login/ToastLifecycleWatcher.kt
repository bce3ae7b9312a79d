package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner 의 Lifecycle 이 지정된 state 에 있는 동안 toastMessage 수집을 반복 실행한다.
 */
internal class ToastLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: LoginActivity,
) {
    suspend fun watch() {
        // Suspends until owner is destroyed. A fresh collector starts each time state is reached
        // and is cancelled when state is left.
        owner.lifecycle.repeatOnLifecycle(state) {
            ToastMessageCollector(
                activity, this
            ).collect()
        }
    }
}
