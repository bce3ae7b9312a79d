/*
 * A function object returning the given activity's default ViewModelProvider.Factory, looked up
 * fresh on every invocation.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
