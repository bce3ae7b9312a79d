/*
 * Yields the activity's default ViewModel factory, read from the activity each time the function
 * is invoked.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
