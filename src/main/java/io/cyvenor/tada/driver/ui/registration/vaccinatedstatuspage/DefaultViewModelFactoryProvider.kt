/*
 * Wraps the activity's default view-model factory in a no-argument function, read from the
 * activity again on every call.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
