/*
 * Invokes a fresh ErrorRecaptchaCollector each time the owner reaches the given state;
 * repeatOnLifecycle cancels it when the owner falls below that state.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ErrorRecaptchaLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OtpCheckActivity
) {
    suspend fun observe() = owner.lifecycle.repeatOnLifecycle(state) {
        ErrorRecaptchaCollector(activity)()
    }
}
