/*
 * Exposes the activity's default view model factory as a no-argument function, reading it from the
 * activity on every call rather than capturing it once.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the activity's default [ViewModelProvider.Factory].
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
