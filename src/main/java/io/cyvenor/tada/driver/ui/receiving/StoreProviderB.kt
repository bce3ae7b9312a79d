/*
 * Hands out the activity's view-model store when invoked, tying any view model created through it
 * to the activity.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreProviderB(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
