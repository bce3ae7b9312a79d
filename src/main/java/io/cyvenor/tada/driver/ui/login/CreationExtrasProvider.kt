/*
 * Supplies CreationExtras on demand, preferring an optional caller-given producer and otherwise
 * using the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity defaults are used both when no producer is given and when the producer
        // returns null.
        return this.extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
