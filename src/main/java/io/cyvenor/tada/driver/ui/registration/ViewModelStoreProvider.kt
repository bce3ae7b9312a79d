/*
 * Zero-argument function that returns the activity's view-model store, reading it from the
 * activity at call time.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
