package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner 의 Lifecycle 이 지정된 state 에 있는 동안 mainViewModel 의 splashInitDataState
 * 수집을 반복 실행한다.
 */
internal class SplashInitLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: LoginActivity
) {
    suspend fun watch() {
        // Lifecycle 이 state 에 들어올 때마다 수집을 시작하고, 벗어나면 취소한다.
        owner.lifecycle.repeatOnLifecycle(state) {
            // A new collector is built on each entry into state. watch() itself suspends until
            // owner is destroyed.
            SplashInitCollector(activity, this).collect()
        }
    }
}
