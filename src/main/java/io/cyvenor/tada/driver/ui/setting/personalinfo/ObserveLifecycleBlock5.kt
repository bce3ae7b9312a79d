/*
 * Collects ChangeIdentifierCollector only while owner is at least minState, restarting it on every
 * return there and suspending until owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveLifecycleBlock5(owner: LifecycleOwner, minState: Lifecycle.State, it: PersonalInfoActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        it.ChangeIdentifierCollector()
    }
}
