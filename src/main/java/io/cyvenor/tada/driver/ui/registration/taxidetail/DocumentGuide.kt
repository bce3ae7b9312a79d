/*
 * Bundles what a document guide shows: a status defaulting to NoStatus, optional descriptions,
 * sample image URLs and taxi company, and a button label defaulting to empty.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class DocumentGuide(
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
    val descriptionList: List<DocumentDescription>? = null,
    val mdtSampleImageUrl: String? = null,
    val taxiCompany: TaxiCompany? = null,
    val companyStatementOfAccountSampleImageUrl: String? = null,
    val selectTaxiMdtPictureBtnLabel: String = "",
)
