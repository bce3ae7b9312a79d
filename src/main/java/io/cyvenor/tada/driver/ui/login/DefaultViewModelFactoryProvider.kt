/*
 * Hands out the activity's default ViewModelProvider.Factory, reading it at each invocation
 * instead of capturing it when constructed.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
