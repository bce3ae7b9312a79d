/*
 * Lazily supplies the activity's default ViewModel factory, deferring the lookup until the
 * function is called.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderSecond(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
