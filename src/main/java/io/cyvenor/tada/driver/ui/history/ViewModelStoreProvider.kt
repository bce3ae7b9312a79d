/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it are scoped to that
 * activity.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
