/*
 * On each Unit event, shows the change-next toast on the activity and then calls next, in that
 * order.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.R
import app.bank.display.showToast

internal class ToastAndNextLambda(private val activity: RegistrationDgBankingActivity) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        activity.showToast(R.string.text_toast_change_next)
        activity.next()
    }
}
