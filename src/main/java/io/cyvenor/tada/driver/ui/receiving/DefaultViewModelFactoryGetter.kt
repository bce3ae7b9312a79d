/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, read on
 * each invoke rather than captured when constructed.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
