package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 특정 Lifecycle 상태를 감시하는 클래스
 */
class LifecycleStateWatcher(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHTukTukDetailsActivity,
) {

    suspend fun watch() {
        // Suspends until the owner is destroyed; the block is cancelled below state and rerun on
        // each re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            // 상태에 들어설 때마다 수집 블록을 실행합니다.
            DocumentCollectBlock(activity).invoke()
        }
    }
}
