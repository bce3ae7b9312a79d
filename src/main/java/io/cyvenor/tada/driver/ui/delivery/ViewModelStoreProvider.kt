/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels are scoped to that activity.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
