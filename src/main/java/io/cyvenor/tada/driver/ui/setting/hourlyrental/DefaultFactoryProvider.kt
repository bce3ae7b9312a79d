/*
 * Exposes the activity's default ViewModel factory as a zero-argument function, read again on each
 * call, for code that takes a factory producer.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
