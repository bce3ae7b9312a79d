/*
 * Supplies view-model creation extras, either from the optional producer or, when there is none,
 * from the activity's defaults.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to defaults, read at each call.
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
