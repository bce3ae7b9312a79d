/*
 * Feeds the view model's proxy phone response values to a PhoneCallCollector bound to the
 * activity, only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProxyPhoneResponseWatcher(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PelleTorDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        // A fresh collector is built on every restart.
        activity.viewModel.proxyPhoneResponse.collect(PhoneCallCollector(activity))
    }
}
