/*
 * Supplies view model creation extras lazily, either from an optional producer or from the
 * activity.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasGetter(private val extrasProducer: Function0<CreationExtras>?,private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default extras, which are read only when
        // this is invoked.
        return extrasProducer?.invoke()?:activity.defaultViewModelCreationExtras
    }
}
