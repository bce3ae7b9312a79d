/*
 * Starts the issue-report activity for one phone entry, mapping its country name code to a
 * RegionConfiguration and passing the phone number along.
 */
package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import app.ui.navigateToIssueReport

class ReportIssueAction(private val activity: WalletActivity, private val item: PhoneNumberData) :
    () -> Unit {
    override fun invoke() {
        activity.startActivity(
            activity.navigateToIssueReport(
                RegionConfiguration.fromCode(item.countryNameCode),
                item.phone
            )
        )
    }
}
