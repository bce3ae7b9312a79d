/*
 * Returns the activity's ViewModelStore as a zero-argument function, so ViewModels created through
 * it are kept in the activity's own store.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
