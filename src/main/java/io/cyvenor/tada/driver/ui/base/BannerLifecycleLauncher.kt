/*
 * Collects the drawer banner flow only while the owner's lifecycle is at least the given state,
 * restarting it on each return.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun BannerLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler
) {
    owner.lifecycle.repeatOnLifecycle(
        state = state,
        block = { BannerCollector(handler) }
    )
}
