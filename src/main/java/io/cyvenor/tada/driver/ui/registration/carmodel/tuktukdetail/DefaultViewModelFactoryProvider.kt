/*
 * Wraps the activity's default ViewModel factory in a no-argument function, so the factory is read
 * from the activity only when invoked.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
