/*
 * Hands out the activity's default ViewModel factory, reading it from the activity at each invoke.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
