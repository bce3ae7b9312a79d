/*
 * Collects UI state only while the owner's lifecycle is at least the given state, and starts a
 * fresh collector whenever that state is reached again.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) {

    suspend fun run() = owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollector(activity).run()
    }
}
