/*
 * Ties UnlinkResponseCollector to owner's lifecycle: it starts at minState, is cancelled below it,
 * and the call returns only on destruction.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveLifecycleBlock6(owner: LifecycleOwner, minState: Lifecycle.State, it: PersonalInfoActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        it.UnlinkResponseCollector()
    }
}
