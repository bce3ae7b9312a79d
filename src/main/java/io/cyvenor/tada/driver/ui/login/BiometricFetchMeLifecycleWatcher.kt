package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner 의 Lifecycle 이 지정된 state 에 있는 동안 biometricFetchMeResponse 수집을
 * 반복 실행한다.
 */
internal class BiometricFetchMeLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: LoginActivity
) {
    suspend fun watch() {
        // Returns only once owner is destroyed. Collection restarts with a new collector whenever
        // the lifecycle re-enters state.
        owner.lifecycle.repeatOnLifecycle(state) {
            BiometricFetchMeCollector(
                /* activity = */ activity,
                /* coroutineScope = */ this
            ).collect()
        }
    }
}
