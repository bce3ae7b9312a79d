/*
 * Exposes the activity's ViewModel store as a no-argument function that reads the store from the
 * activity on every call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
