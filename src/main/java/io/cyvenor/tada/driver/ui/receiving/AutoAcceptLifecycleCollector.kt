/*
 * Ties collection of the auto-accept UI state to the owner's lifecycle through repeatOnLifecycle.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** 자동수락 상태를 생명주기에 맞춰 수집 */
suspend fun ReceivingActivity.collectAutoAcceptLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // The collection is cancelled when the lifecycle drops below state and restarted when it
    // reaches state again.
    owner.lifecycle.repeatOnLifecycle(state) {
        collectAutoAcceptState()
    }
}
