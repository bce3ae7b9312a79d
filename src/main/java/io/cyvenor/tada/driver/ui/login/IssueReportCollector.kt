/*
 * Each emission opens the issue report screen with the region looked up from the view model's
 * country code and the phone, which is null when no phone data is set.
 */
package io.cyvenor.tada.driver.ui.login

import app.ui.navigateToIssueReport
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.flow.FlowCollector

class IssueReportCollector(
    private val activity: OtpCheckActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.startActivity(
            activity.navigateToIssueReport(
                region = RegionConfiguration.fromCode(activity.viewModel.countryCode),
                phone = activity.viewModel.phoneNumberData?.phone
            )
        )
    }
}
