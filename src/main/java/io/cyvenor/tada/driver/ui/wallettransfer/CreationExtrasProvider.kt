/*
 * Supplies view model creation extras, using the given producer when one is set and the activity's
 * default extras otherwise.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
