/*
 * Returns the activity's default view-model factory, reading it from the activity on every call
 * instead of storing it when constructed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
