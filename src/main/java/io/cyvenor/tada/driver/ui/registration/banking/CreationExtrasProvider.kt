/*
 * Supplies view-model creation extras from the given producer when one is set; when the producer
 * is null it falls back to the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
