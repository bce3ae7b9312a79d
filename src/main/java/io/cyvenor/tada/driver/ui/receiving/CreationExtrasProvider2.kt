/*
 * Supplies view-model creation extras: the given producer's result when one was passed, otherwise
 * the activity's default extras, resolved again on every call.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
