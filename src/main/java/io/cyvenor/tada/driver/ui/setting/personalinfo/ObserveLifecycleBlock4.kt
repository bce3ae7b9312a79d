/*
 * Runs ViewModelStateCollector4 each time owner reaches minState and cancels it when the lifecycle
 * drops below; the call suspends until owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveLifecycleBlock4(owner: LifecycleOwner, minState: Lifecycle.State, it: PersonalInfoActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        ViewModelStateCollector4(it)
    }
}
