/*
 * Returns the activity's default view-model factory, read from the activity on each call rather
 * than captured at construction.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class FactoryProviderA(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
