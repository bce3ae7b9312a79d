/*
 * Supplies view model creation extras on demand, from the optional producer when present, else
 * from the activity.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider(private val extrasProducer: Function0<CreationExtras>?,
                             private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * With no producer, the activity's default creation extras are read at call time, not at
     * construction.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
}
