/*
 * Runs FetchDriverModelCollector only while owner is at least minState, relaunching it on each
 * re-entry; the call suspends until owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveLifecycleBlock7(owner: LifecycleOwner, minState: Lifecycle.State, it: PersonalInfoActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        it.FetchDriverModelCollector()
    }
}
