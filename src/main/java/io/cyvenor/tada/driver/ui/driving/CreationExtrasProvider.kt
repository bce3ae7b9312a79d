/*
 * Supplies CreationExtras for a view model lookup, preferring a producer given by the caller and
 * otherwise falling back to the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Both sources are read when invoke runs, not when the object is built.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
