/*
 * Hands out the activity's default ViewModelProvider.Factory when invoked, so view model lookups
 * create instances with the activity's standard factory.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
