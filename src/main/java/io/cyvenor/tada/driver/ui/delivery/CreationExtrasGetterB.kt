/*
 * Provides ViewModel creation extras, taking them from the optional producer first and from the
 * activity's defaults otherwise.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetterB(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity defaults are used only when no producer exists.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
