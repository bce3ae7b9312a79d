/*
 * Supplies extras for creating a view model, using the given producer when one exists and
 * otherwise the activity's default creation extras.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
