/*
 * Resolves ViewModel creation extras when invoked: the caller's producer takes priority, and the
 * activity's defaults apply when the producer is absent or returns null.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
