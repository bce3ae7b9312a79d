/*
 * Supplies the activity's default ViewModelProvider factory as a no-argument function, reading it
 * from the activity on every call instead of holding a copy.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
