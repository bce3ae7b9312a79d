/*
 * Supplies the activity's ViewModelStore when called.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The store is read from the activity on each call rather than kept.
        return activity.viewModelStore
    }
}
