/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read again from
 * the activity on every invocation.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
