/*
 * Exposes the activity's ViewModelStore as a no-argument function that reads the property on each
 * call.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
