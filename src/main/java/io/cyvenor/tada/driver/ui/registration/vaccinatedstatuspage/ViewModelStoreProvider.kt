/*
 * Returns the activity's view-model store on each call, so view models are scoped to that
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
