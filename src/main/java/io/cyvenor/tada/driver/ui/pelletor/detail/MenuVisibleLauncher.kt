/*
 * Feeds the view model's menu-visible flow to a ButtonVisibilityCollector for the activity,
 * restarting collection each time the owner's lifecycle re-enters state.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class MenuVisibleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PelleTorDetailActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val menuVisibleFlow = activity.viewModel.isMenuVisible
            menuVisibleFlow.collect(ButtonVisibilityCollector(activity))
        }
    }
}
