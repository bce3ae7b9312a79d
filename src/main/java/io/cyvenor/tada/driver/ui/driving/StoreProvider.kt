/*
 * Supplies the activity's viewModelStore on each call, so lookups made through it share the
 * activity's view model instances.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
