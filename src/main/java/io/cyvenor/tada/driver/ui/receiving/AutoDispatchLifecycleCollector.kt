/*
 * Ties collection of auto-dispatch changes to the owner's lifecycle through repeatOnLifecycle.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** 자동수신 변경을 생명주기에 맞춰 수집 */
suspend fun ReceivingActivity.collectAutoDispatchLifecycle(owner: LifecycleOwner, state: Lifecycle.State) {
    // This suspends until the owner is destroyed, and the never-ending collect restarts each time
    // state is reached.
    owner.lifecycle.repeatOnLifecycle(state) {
        collectAutoDispatch()
    }
}
