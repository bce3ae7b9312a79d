/*
 * Each time the owner's lifecycle reaches state, starts a new BankAccountNumberCollection, which
 * is cancelled when the lifecycle falls below state; run suspends until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class BankAccountNumberLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity
) {
    suspend fun run() = owner.lifecycle.repeatOnLifecycle(state) {
        BankAccountNumberCollection(activity).run(this)
    }
}
