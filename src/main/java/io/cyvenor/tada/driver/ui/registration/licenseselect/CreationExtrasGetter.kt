/*
 * Supplies the CreationExtras for building a view model. A caller-supplied producer takes
 * priority, and the activity's defaults are used when that producer is absent or returns null.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Uses the producer's extras when it yields some, else the activity's default creation extras.
 */
class CreationExtrasGetter(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        if (extrasProducer != null) {
            // A null result from the producer is handled as if there were no producer, so control
            // falls through to the defaults below.
            val produced: CreationExtras? = extrasProducer.invoke()
            if (produced != null) {
                extras = produced
                return extras
            }
        }

        extras = activity.defaultViewModelCreationExtras
        return extras
    }
}
