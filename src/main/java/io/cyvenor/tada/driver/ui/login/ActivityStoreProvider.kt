/*
 * Returns the activity's view model store when invoked, as a zero-argument function.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * The store is read from the activity at call time, not at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
