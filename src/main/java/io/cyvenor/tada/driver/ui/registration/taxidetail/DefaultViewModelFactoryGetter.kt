/*
 * Supplies the activity's default view model factory as a zero-argument function, so each call
 * reads the factory at invocation time.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
