/*
 * Returns the activity's ViewModelStore on each call, the same result that StoreProvider gives.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
