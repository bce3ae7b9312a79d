/*
 * Supplies the activity's own ViewModelStore each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
