/*
 * Supplies CreationExtras for ViewModel creation each time it is invoked.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?,
                                     private val activity: ComponentActivity) : () -> CreationExtras {

    /**
     * The activity's defaultViewModelCreationExtras is used only when extrasProducer is null.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
