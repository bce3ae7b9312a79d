package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes the help screen with RESULT_OK, handing the status message back under
 * [PaymentWaitHelpActivity.EXTRA_CHECK_QR_PAY_STATUS].
 */
class ResultFinisher(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val resultIntent = Intent().apply {
            putExtra(PaymentWaitHelpActivity.EXTRA_CHECK_QR_PAY_STATUS, value)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
