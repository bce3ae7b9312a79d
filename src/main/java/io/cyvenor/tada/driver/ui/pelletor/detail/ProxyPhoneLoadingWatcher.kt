/*
 * Feeds the view model's proxy phone loading indicator values to a VisibilityCollector bound to
 * the activity, only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProxyPhoneLoadingWatcher(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PelleTorDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        // Collection is cancelled when the lifecycle falls below minState.
        activity.viewModel.showProxyPhoneLoadingIndicator.collect(VisibilityCollector(activity))
    }
}
