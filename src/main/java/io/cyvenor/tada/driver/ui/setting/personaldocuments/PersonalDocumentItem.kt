/*
 * Models the rows of the personal documents list as a sealed hierarchy. Each subclass fixes the
 * shared status, unread and disabled values itself. Withholding tax and cooperation agreement rows
 * always have NoStatus and are never disabled, while the platform registration row is never
 * unread.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

sealed class PersonalDocumentItem(open val statusType: DocumentStatus2, open val unread: Boolean, open val disabled: Boolean) {
    data class WithholdingTaxCertificate(override val unread: Boolean) :
        PersonalDocumentItem(DocumentStatus2.NoStatus, unread, false)

    /**
     * Only this row takes its status and disabled flag from the caller. It also carries approval
     * time, remark and mail, any of which may be null.
     */
    data class PlatformRegistrationCertificate(
        override val statusType: DocumentStatus2,
        val approvedAt: String?,
        override val disabled: Boolean,
        val remark: String?,
        val mail: String?,
    ) : PersonalDocumentItem(statusType, false, disabled)

    data class BusinessCooperationAgreement(override val unread: Boolean) :
        PersonalDocumentItem(DocumentStatus2.NoStatus, unread, false)
}
