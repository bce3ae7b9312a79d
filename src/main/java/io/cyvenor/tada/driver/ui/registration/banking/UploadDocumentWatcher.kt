/*
 * Collects upload document values only while the owner's lifecycle is at least the given state;
 * run suspends until destruction and restarts collection on each return.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UploadDocumentWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity,
) {

    suspend fun run() = owner.lifecycle.repeatOnLifecycle(state) {
        UploadDocumentLatestCollector(activity).run()
    }

}
