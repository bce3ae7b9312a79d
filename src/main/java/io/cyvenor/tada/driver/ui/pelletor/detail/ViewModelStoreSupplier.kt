/*
 * Supplies the activity's ViewModelStore as a zero-argument function.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Reads viewModelStore when called, not when this supplier is constructed.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
