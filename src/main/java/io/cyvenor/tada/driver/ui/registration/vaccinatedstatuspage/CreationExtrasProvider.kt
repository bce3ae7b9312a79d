/*
 * Supplies view-model creation extras: the optional producer's result wins, and the activity's
 * default extras are used when the producer is absent or returns null.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
