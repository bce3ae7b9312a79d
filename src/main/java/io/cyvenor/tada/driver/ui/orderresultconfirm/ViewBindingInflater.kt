/*
 * Inflates a new PaymentSummaryBinding2 with the activity's layout inflater each time it is
 * invoked, giving a lazy binding source.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.PaymentSummaryBinding2

class ViewBindingInflater(
    private val activity: AppCompatActivity,
) : Function0<PaymentSummaryBinding2> {
    override operator fun invoke(): PaymentSummaryBinding2 {
        return PaymentSummaryBinding2.inflate(activity.layoutInflater)
    }
}
