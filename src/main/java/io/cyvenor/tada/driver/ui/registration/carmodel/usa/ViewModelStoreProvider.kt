/*
 * Supplies the activity's ViewModelStore as a zero-argument function, read from the activity on
 * each call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
