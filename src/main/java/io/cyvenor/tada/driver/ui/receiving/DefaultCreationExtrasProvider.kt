/*
 * Supplies view model creation extras: the producer's result when a producer is given, and
 * otherwise the activity's defaults.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
