/*
 * Supplies CreationExtras for view model creation, using a caller-given producer when present and
 * the activity's defaults otherwise.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            // The producer's type is non-null, so the elvis only matters if it returns null at
            // runtime; the activity defaults are used then too.
            extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
