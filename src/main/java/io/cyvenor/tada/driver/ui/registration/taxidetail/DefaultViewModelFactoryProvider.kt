/*
 * Hands out the activity's default ViewModel factory through a function type, read anew on each
 * invoke call.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
