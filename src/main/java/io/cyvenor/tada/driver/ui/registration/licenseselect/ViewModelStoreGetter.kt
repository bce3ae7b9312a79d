/*
 * Returns the activity's view-model store each time it is invoked, reading it from the activity at
 * call time instead of caching it.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
