/*
 * Collects the unavailable-account flow through a new UnavailableAccountCollector each time the
 * owner enters the given state, and stops when the owner falls below that state.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UnavailableAccountLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OtpCheckActivity
) {
    suspend fun observe() = owner.lifecycle.repeatOnLifecycle(state) {
        UnavailableAccountCollector(activity).collect(this)
    }
}
