/*
 * Wraps the activity's default ViewModel factory as a no-argument function, so the factory is read
 * from the activity only when invoked.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 *  Supplies the activity's default view model factory.
 */
class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
