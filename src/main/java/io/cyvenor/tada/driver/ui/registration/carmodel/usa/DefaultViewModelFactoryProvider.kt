/*
 * Supplies the activity's default ViewModel factory as a zero-argument function, reading it from
 * the activity on each call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
