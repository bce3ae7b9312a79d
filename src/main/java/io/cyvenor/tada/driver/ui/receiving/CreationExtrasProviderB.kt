/*
 * Yields creation extras for a view model, preferring the optional producer and falling back to
 * the activity's default extras when it is null.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProviderB(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
