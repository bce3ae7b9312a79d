/*
 * Supplies CreationExtras for ViewModel creation, using the given producer when one is passed and
 * otherwise the activity's defaults.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity's default extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: owner.defaultViewModelCreationExtras
}
