/*
 * Supplies a ComponentActivity's ViewModelStore as a function value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] 제공자
 */
class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The store is read from owner on each call, not kept here.
        return owner.viewModelStore
    }
}
