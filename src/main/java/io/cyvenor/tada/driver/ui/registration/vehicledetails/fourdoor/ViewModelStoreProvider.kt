/*
 * Returns the activity's view model store each time it is invoked, reading the property at call
 * time.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
