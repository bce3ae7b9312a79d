/*
 * Hands out the activity's default view-model factory as a function object, read on every call
 * rather than captured at construction.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
