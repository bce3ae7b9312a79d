/*
 * Supplies creation extras for building a view model.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback applies only when producer is null, since the producer's own result is
        // non-null.
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
