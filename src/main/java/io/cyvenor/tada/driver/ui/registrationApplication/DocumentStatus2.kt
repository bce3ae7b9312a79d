/*
 * Models each document state as one sealed type and converts three outside status kinds into it.
 * Most states are singleton objects, while the two expiry states carry a date string. The
 * companion's three getDocumentStatus overloads each map their source onto distinct states with a
 * when expression that must cover every source value, so a new source value stops compilation
 * until a branch is added. The typealiases at the end let other code refer to this same type by
 * other names.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import app.driver.features.ApprovalStatus
import io.cyvenor.tada.driver.model.ProfileDocumentStatus
import io.cyvenor.tada.driver.model.type.DocumentDisplayStatus

sealed interface DocumentStatus2 {

    object Idle : DocumentStatus2

    data class ExpiringOn(val expiryDate: String) : DocumentStatus2

    object InReview : DocumentStatus2

    object Approved : DocumentStatus2

    object Rejected : DocumentStatus2

    data class ExpiringOnWithOblaVo(val expiryDate: String) : DocumentStatus2

    object Registered : DocumentStatus2

    /**
     * Default status given to consent rows.
     */
    object NoStatus : DocumentStatus2

    object NotRegistered : DocumentStatus2

    object Expired : DocumentStatus2

    object Pending : DocumentStatus2

    companion object {
        /** A document sent back to the driver. */
        val RETURNED: DocumentStatus2 get() = Rejected
        /**
         * Getter alias that always yields the Registered object.
         */
        val REGISTERED: DocumentStatus2 get() = Registered

        // Returns null when the map has no known display status for the field
        fun getDocumentStatus(displayMap: Map<String, String>?, fieldName: String): DocumentStatus2? {
            // A null map or a missing key passes null to fromValue; whenever fromValue returns
            // null, the let block is skipped and the method returns null.
            return DocumentDisplayStatus.fromValue(displayMap?.get(fieldName))?.let { status ->
                when (status) {
                    // For example, a field whose value fromValue parses as PRE_REGISTRATION yields
                    // Idle, not Registered.
                    DocumentDisplayStatus.PRE_REGISTRATION -> Idle
                    DocumentDisplayStatus.REGISTERED -> Registered
                    DocumentDisplayStatus.IN_REVIEW -> InReview
                    DocumentDisplayStatus.APPROVED -> Approved
                    DocumentDisplayStatus.REJECTED -> Rejected
                    DocumentDisplayStatus.EXPIRED -> Expired
                }
            }
        }

        fun getDocumentStatus(status: ProfileDocumentStatus): DocumentStatus2 {
            return when (status) {
                ProfileDocumentStatus.IDLE -> Idle
                ProfileDocumentStatus.REGISTERED -> Registered
                ProfileDocumentStatus.APPROVED -> Approved
                ProfileDocumentStatus.IN_REVIEW -> InReview
                ProfileDocumentStatus.REJECTED -> Rejected
                // NOT_REGISTERED is the only source value in the companion that yields
                // NotRegistered.
                ProfileDocumentStatus.NOT_REGISTERED -> NotRegistered
            }
        }

        fun getDocumentStatus(registrationCertificateStatus: ApprovalStatus): DocumentStatus2 {
            return when(registrationCertificateStatus) {
                ApprovalStatus.IDLE -> Idle
                ApprovalStatus.IN_REVIEW -> InReview
                ApprovalStatus.APPROVED -> Approved
                ApprovalStatus.REJECTED -> Rejected
                // This overload has no branch yielding Registered; Expired comes from here and
                // from the display-map overload, never from the profile overload.
                ApprovalStatus.EXPIRED -> Expired
            }
        }
    }
}

/** The name the status lists and the document model use for [DocumentStatus2]. */
typealias DocumentStatus = DocumentStatus2

/** The name the document screens use for [DocumentStatus2]. */
typealias DocumentStatusType = DocumentStatus2

/** The name the older document screens use for [DocumentStatus2]. */
typealias ApplicationInfo = DocumentStatus2
