/*
 * Returns the activity's view model store, reading it from the activity on every call.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
