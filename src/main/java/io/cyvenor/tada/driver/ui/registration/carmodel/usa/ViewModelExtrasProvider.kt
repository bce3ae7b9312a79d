/*
 * Produces the CreationExtras used to create a view model: the given producer's result if a
 * producer was passed, otherwise the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        // The producer, when set, is called again on every invoke; it is never cached here.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
