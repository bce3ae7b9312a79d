/*
 * Acts as a function yielding ViewModel creation extras; a null producer means the activity's
 * default extras are read at each call.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
