package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// LifecycleOwner 가 지정한 상태 이상일 때마다 블록을 실행하고, 그 아래로 내려가면 취소하는 라이프 사이클에 관한 함수
class FirstLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: SignUpAdditionalActivity,
) {
    /**
     * Suspends until the owner is destroyed, so callers must launch it in its own coroutine.
     */
    suspend fun launch() {
        // A new collector is created each time the owner reaches state again, because the previous
        // block was cancelled.
        owner.lifecycle.repeatOnLifecycle(state) {
            // 콜렉터를 통해 수집
            activity.ThirdUiStateCollector()
        }
    }
}
