/*
 * Function object that returns the activity's default ViewModelProvider.Factory, and only reads it
 * when invoked.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
