/*
 * Runs the editable-flag collection only while the owner's lifecycle is at least the given state;
 * dropping below cancels it, and returning starts a fresh collector.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class EditableStateLauncher(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationDgTaxiDetailActivity,
) {
    suspend fun start() {
        owner.lifecycle.repeatOnLifecycle(state) {
            EditableStateCollector(activity).start()
        }
    }
}
