/*
 * Supplies view-model creation extras, using the given producer when there is one and otherwise
 * the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
