/*
 * Feeds the view model's proxy phone error popup values to a RideContactCollector bound to the
 * activity, only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProxyPhoneErrorWatcher(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PelleTorDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        // A fresh collector is built each time the lifecycle re-enters minState.
        activity.viewModel.proxyPhoneErrorPopup.collect(RideContactCollector(activity))
    }
}
