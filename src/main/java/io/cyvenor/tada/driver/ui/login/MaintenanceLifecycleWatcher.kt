package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner 의 Lifecycle 이 지정된 state 에 있는 동안 maintenanceUiModel 수집을 반복 실행한다.
 */
internal class MaintenanceLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: LoginActivity
) {
    suspend fun watch() {
        // Suspends until owner is destroyed. Each entry into state builds a new collector, which
        // is cancelled on leaving.
        owner.lifecycle.repeatOnLifecycle(state) {
            // inner coroutine
            MaintenanceUiCollector(activity, this).collect()
        }
    }
}
