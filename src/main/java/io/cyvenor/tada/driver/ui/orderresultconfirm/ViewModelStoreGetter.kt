/*
 * Returns the activity's ViewModelStore when invoked, deferring the read until a caller needs the
 * store.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
