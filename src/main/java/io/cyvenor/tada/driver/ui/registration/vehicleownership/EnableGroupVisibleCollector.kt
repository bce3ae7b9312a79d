/*
 * Feeds each isEnableGroupVisible value from the activity's view model to an
 * EnabledGroupVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EnableGroupVisibleCollector(private val activity: RegistrationVehicleOwnershipActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A newer value cancels any still-running handling of the previous one.
        activity.viewModel.isEnableGroupVisible.collectLatest(EnabledGroupVisibilityCollector(activity))
    }
}
