/*
 * Function object that returns the activity's ViewModelStore each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
