/*
 * This zero-argument function extends Lambda with arity 0 and, on every invoke, returns the
 * activity's defaultViewModelProviderFactory, reading it afresh each time.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val componentActivity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
