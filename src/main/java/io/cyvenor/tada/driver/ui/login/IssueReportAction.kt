/*
 * Opens the issue-report screen for the phone number in PhoneNumberData, with the region derived
 * from its country name code; it serves as a dialog button callback.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import app.ui.navigateToIssueReport
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.PhoneNumberData

internal class IssueReportAction(
    private val fragment: OAuthLoginFragment,
    private val context: Context,
    private val phoneData: PhoneNumberData
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(context.navigateToIssueReport(
            RegionConfiguration.fromCode(phoneData.countryNameCode),
            phoneData.phone
        ))
    }
}
