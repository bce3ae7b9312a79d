/*
 * Returns the activity's ViewModelStore on each invocation, serving as the store for view model
 * lookups.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class HostViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
