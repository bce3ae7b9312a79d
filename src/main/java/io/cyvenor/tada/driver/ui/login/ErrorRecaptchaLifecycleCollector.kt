/*
 * Collects recaptcha errors only while the owner is at least minActiveState, restarting after each
 * drop below it, until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.errorRecaptchaLifecycleCollector(
    minActiveState: Lifecycle.State,
    fragment: OAuthLoginFragment
) {
    lifecycle.repeatOnLifecycle(minActiveState) { fragment.errorRecaptchaCollector() }
}
