/*
 * Hands out the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
