package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda supplying CreationExtras; a non-null producer result always takes
 * precedence over the activity's defaults.
 */
class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) :
    Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's defaults when there is no producer or it yields null
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
