/*
 * Supplies the activity's default ViewModel factory as a no-argument function that reads the
 * property on each call.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelProviderFactoryGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
