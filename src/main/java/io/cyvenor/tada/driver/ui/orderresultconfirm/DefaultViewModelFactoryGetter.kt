/*
 * Returns the activity's default ViewModel factory on each call, so code expecting a zero-argument
 * function can obtain it lazily.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
