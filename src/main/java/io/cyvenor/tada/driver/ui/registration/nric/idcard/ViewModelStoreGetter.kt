/*
 * Supplies an activity's ViewModelStore as a function value, read afresh on each invocation.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
