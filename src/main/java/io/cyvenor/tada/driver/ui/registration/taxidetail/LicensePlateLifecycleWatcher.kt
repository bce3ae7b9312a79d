/*
 * Feeds uiState through LicensePlateMapper to a LicensePlateCollector built on the activity, only
 * while the owner's lifecycle is at least the given state. Collection starts afresh each time the
 * lifecycle re-enters that state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registration.taxidetail.LicensePlateCollector
import io.cyvenor.tada.driver.ui.registration.taxidetail.LicensePlateMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun LicensePlateLifecycleWatcher(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgTaxiDetailActivity,
    ): Unit =
    owner.lifecycle.repeatOnLifecycle(state) {
        // A newer state cancels an unfinished mapping, and a result equal to the last one is never
        // collected.
        activity.viewModel.uiState
            .mapLatest(LicensePlateMapper())
            .distinctUntilChanged()
            .collect(LicensePlateCollector(activity))
    }
