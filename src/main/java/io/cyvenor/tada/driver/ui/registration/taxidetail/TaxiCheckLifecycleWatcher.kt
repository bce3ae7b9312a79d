package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity.TaxiCheckCollector
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity.TaxiCheckMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Stays suspended until the owner's lifecycle is destroyed.
 */
internal suspend fun TaxiCheckLifecycleWatcher(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgTaxiDetailActivity,
    ): Unit =
    owner.lifecycle.repeatOnLifecycle(state) {
        // Unchanged results are dropped, so the collector runs only when the mapped value differs.
        activity.getViewModel().uiState
            .mapLatest(TaxiCheckMapper(null))
            .distinctUntilChanged()
            .collect(TaxiCheckCollector(activity))
    }
