/*
 * Returns the activity's default view model factory, reading it from the activity on each call
 * rather than at construction.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
