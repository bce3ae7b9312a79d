package io.cyvenor.tada.driver.ui.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUnreadCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: SettingActivity,
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            PersonalDocumentUnreadCollector(activity).collect()
        }
    }
}
