/*
 * Supplies the activity's view-model store as a no-argument function and reads it from the
 * activity on each call.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
