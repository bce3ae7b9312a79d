/*
 * Feeds uiState through MdtFileInfoMapper to an MdtPictureCollector built on the activity, only
 * while the owner's lifecycle is at least the given state. The block is cancelled below that state
 * and relaunched when the lifecycle returns to it.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registration.taxidetail.MdtFileInfoMapper
import io.cyvenor.tada.driver.ui.registration.taxidetail.MdtPictureCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun MdtFileLifecycleWatcher(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgTaxiDetailActivity,
    ): Unit =
    owner.lifecycle.repeatOnLifecycle(state) {
        // mapLatest abandons a mapping still running when newer state arrives, and equal
        // consecutive results reach the collector once.
        activity.viewModel.uiState
            .mapLatest(MdtFileInfoMapper())
            .distinctUntilChanged()
            .collect(MdtPictureCollector(activity))
    }
