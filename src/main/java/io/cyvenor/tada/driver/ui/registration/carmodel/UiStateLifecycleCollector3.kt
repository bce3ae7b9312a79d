/*
 * Runs search result UI collection only while the owner is at least in the given lifecycle state,
 * restarting it on each return; run suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleCollector3(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            SearchResultUiCollector(activity).run()
        }
    }
}
