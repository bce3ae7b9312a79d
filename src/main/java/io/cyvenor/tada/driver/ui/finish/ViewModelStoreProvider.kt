/*
 * Supplies the activity's view model store, read from the activity on each invocation rather than
 * captured once.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
