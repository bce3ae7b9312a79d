/*
 * Exposes the activity's view model store as a zero-argument function.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreGetter(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * The store is read from the activity on each invocation, not captured at construction.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
