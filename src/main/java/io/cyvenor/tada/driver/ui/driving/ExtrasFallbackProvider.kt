/*
 * Returns the CreationExtras from extrasProducer when one was supplied. Only when it is null does
 * it fall back to the activity's default creation extras.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasFallbackProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
