/*
 * Returns the activity's view-model store on each call, as a function usable wherever a store
 * supplier is expected.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
