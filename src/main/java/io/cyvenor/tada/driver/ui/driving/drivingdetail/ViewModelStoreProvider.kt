/*
 * Zero-argument provider that reads the activity's view model store each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
