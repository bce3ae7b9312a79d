/*
 * Keeps LogoutCollector running only while owner is at least minState, cancelling and relaunching
 * it as the lifecycle moves, until destruction.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveLifecycleBlock8(owner: LifecycleOwner, minState: Lifecycle.State, it: PersonalInfoActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        it.LogoutCollector()
    }
}
