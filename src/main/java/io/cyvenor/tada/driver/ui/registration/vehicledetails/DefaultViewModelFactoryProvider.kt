/*
 * Hands out the activity's default ViewModel factory, read from the activity each time the
 * function object is invoked.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
