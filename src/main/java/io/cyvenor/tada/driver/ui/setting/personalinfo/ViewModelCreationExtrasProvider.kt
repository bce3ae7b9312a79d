/*
 * Supplies CreationExtras from producer when one is set, else the owner's defaults. The producer
 * is invoked again on every call.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private var producer: (() -> CreationExtras)?, private var owner: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return producer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
