/*
 * Feeds uiState through TaxiCheckMapper to a TaxiCheckCollector built on the activity, only while
 * the owner's lifecycle is at least the given state. The call suspends until the lifecycle is
 * destroyed, so it needs its own coroutine.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiCheckCollector
import io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiCheckMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun TaxiCheckLifecycleWatcher(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgTaxiDetailActivity,
    ): Unit =
    owner.lifecycle.repeatOnLifecycle(state) {
        // Each state change cancels any pending mapping, and a result that repeats the previous
        // one is skipped.
        activity.viewModel.uiState
            .mapLatest(TaxiCheckMapper())
            .distinctUntilChanged()
            .collect(TaxiCheckCollector(activity))
    }
