/*
 * Returns the activity's default view model factory each time it is invoked, as a function object.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
