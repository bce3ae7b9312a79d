/*
 * Hands back the given activity's ViewModelStore when invoked, acting as a no-argument function.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Read on each call rather than stored at construction.
        return activity.viewModelStore
    }
}
