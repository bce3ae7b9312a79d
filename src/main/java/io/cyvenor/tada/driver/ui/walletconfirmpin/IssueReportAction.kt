/*
 * Works as a no-argument callback: invoking it starts the issue report activity from the wallet
 * PIN screen.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import android.content.Context
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity

/**
 * Opens the issue report screen for the region and phone number in [data].
 */
class IssueReportAction(
    private val activity: WalletConfirmPinActivity,
    private val data: PhoneNumberData?
) : () -> Unit {
    private fun launchIssueReport() {
        val context: Context = activity
        // When data is null, RegionConfiguration.fromCode gets a null country code and the intent
        // gets a null phone.
        context.startActivity(
            IssueReportActivity.createIntent(
                context,
                RegionConfiguration.fromCode(data?.countryNameCode),
                data?.phone
            )
        )
    }

    override fun invoke() {
        launchIssueReport()
    }
}
