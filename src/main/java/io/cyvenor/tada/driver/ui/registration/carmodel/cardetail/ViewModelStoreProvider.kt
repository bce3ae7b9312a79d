/*
 * Returns the activity's view model store, read from the activity each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
