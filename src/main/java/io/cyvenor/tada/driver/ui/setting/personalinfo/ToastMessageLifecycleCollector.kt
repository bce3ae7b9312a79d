/*
 * Keeps the toast collection active only while the lifecycle is at least minState, restarting it
 * from scratch each time that state returns.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ToastMessageLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PersonalInfoActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
      ToastMessageCollector(activity)
    }
}
