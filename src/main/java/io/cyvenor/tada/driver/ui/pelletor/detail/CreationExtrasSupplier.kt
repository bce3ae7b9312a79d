/*
 * Supplies the CreationExtras for creating a view model as a zero-argument function: the given
 * producer's result, or the activity's defaults when no producer is given.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The activity's defaults are used only when extrasProducer is null, because a producer's
     * result is non-null and is returned as is.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
