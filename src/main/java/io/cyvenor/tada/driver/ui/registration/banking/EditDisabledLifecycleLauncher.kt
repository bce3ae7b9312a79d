package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Collects the edit-disabled state each time the owner's lifecycle reaches [state]. */
class EditDisabledLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity
) {
    /**
     * Suspends until the owner is destroyed, cancelling collection below [state] and restarting it
     * with a new EditDisabledCollection.
     */
    suspend fun run() = owner.lifecycle.repeatOnLifecycle(state) {
        EditDisabledCollection(activity).run(this)
    }
}
