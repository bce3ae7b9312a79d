/*
 * Shows a message dialog with no title, using the otp_exceed_request text, whose positive button
 * opens the issue-report screen for the given phone number data.
 */
package io.cyvenor.tada.driver.ui.login

import app.ui.BrandExtensions
import app.ui.navigateToIssueReport
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

class ShowReportDialog(private val activity: OtpCheckActivity) {

    operator fun invoke(phoneNumberData: PhoneNumberData) {

        // The positive listener resolves the region with RegionConfiguration.fromCode from the
        // phone's countryNameCode and passes the phone along, so both fields must be set before
        // this is called. The negative button only gets the account_delete_cancel text and no
        // listener here. The positive button uses the Secondary style.
        MessageDialog(
            context = activity,
            titleDialog = null,
            message = activity.getString(R.string.otp_exceed_request),
            positiveButtonText = activity.getString(R.string.common_complain),
            positiveListener = {
                activity.startActivity(
                    BrandExtensions.navigateToIssueReport(
                        activity = activity,
                        regionInfo = RegionConfiguration.fromCode(phoneNumberData.countryNameCode),
                        phoneNumber = phoneNumberData.phone
                    )
                )
            },
            negativeButtonText = activity.getString(R.string.account_delete_cancel),
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }
}
