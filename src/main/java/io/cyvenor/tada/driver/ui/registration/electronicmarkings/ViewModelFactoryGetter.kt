/*
 * Supplies the activity's default view-model factory as a no-argument function and reads it from
 * the activity on each invocation.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
