/*
 * Lets view model lookups resolve the activity's store lazily; each invoke reads the activity's
 * current viewModelStore.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
