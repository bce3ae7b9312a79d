/*
 * Hands out the activity's own default ViewModel factory each time it is invoked, as a
 * zero-argument function object.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
