/*
 * Returns the activity's default view-model factory, reading it on each invocation rather than
 * once at construction.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
