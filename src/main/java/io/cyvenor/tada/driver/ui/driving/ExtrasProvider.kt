/*
 * Yields CreationExtras for view model creation: the result of the optional extrasProducer if one
 * was given, otherwise the activity's defaultViewModelCreationExtras.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

internal class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
