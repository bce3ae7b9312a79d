/*
 * Restarts UiStateCollector whenever the lifecycle reaches minState and cancels it when the
 * lifecycle drops below. Returns only once the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PersonalInfoActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        UiStateCollector(activity)
    }
}
