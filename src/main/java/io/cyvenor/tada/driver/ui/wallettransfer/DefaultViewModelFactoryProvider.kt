/*
 * Supplies the activity's default ViewModelProvider factory, read from the activity each time it
 * is invoked.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
