/*
 * Returns the activity's view model store on each invocation, as a function object.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
