/*
 * Supplies ViewModel creation extras on demand: the given producer's result when a producer
 * exists, otherwise the activity's default extras, read at call time.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
