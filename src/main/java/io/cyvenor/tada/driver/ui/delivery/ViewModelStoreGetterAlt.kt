/*
 * Wraps the activity's ViewModelStore in a no-argument function.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetterAlt(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This is read at call time, not cached.
        return activity.viewModelStore
    }
}
