/*
 * Shows the save button for a true flag and hides it with GONE for false, which removes it from
 * the layout.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class BankSaveVisibilityCollector(private val activity: RegistrationDgBankingActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.bankSaveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
