/*
 * Zero-argument provider that returns the activity's default view model factory, reading it on
 * each call rather than once at construction.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
