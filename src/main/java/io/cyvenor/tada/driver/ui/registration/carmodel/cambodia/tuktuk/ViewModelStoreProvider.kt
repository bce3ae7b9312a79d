/*
 * Wraps the activity's view-model store as a function object.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ComponentActivity]'s [ViewModelStore].
 */
private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Each invocation reads the property when called, not at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
