/*
 * Returns the given activity's ViewModelStore on each call, so ViewModels kept there share that
 * activity's store.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
