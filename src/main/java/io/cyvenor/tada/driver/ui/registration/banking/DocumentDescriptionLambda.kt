/*
 * Handles each banking document guide in two steps: description layouts are added only when the
 * guide's status allows bank content edits in the view model's current region, and upload buttons
 * are bound in every case.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.ui.registrationApplication.isBankContentEditable

internal class DocumentDescriptionLambda(private val activity: RegistrationDgBankingActivity) : suspend (BankingDocumentGuide) -> Unit {
    override suspend operator fun invoke(bankingDocumentGuide: BankingDocumentGuide) {
        val statusType = bankingDocumentGuide.statusType
        // The region code's value is read at call time, so a later region change affects only
        // later guides.
        if (statusType.isBankContentEditable(activity.viewModel.regionCode.value)) {
            val monthlyContentInfo = bankingDocumentGuide.guideInfo
            activity.documentGuideProcessor.addDescriptionLayoutFromBank(
                statusType,
                monthlyContentInfo.documentDescriptions,
                activity.binding.descLayout
            )
        }
        activity.bindDocumentUploadButtons(
            bankingDocumentGuide.driverDocumentModel,
            statusType,
            bankingDocumentGuide
        )
    }
}
