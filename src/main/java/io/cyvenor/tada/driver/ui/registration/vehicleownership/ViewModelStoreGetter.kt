/*
 * Exposes the activity's ViewModel store as a no-argument function, fetching it from the activity
 * when invoked.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
