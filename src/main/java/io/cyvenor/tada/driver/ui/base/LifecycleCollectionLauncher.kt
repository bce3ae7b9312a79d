/*
 * Runs collectReferralBox for the handler whenever the owner reaches the given state, cancelling
 * it when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleCollectionLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler
) {
    owner.lifecycle.repeatOnLifecycle(
        state = state,
        block = { collectReferralBox(handler) }
    )
}
