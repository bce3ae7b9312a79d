package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverDocumentModel(

    @c_2(alternate = ["bank_account_name"], value = "bankAccountName")
    private val bank_account_name: String?,

    @c_2(alternate = ["bank_name"], value = "bankName")
    private val bank_name: String?,

    @c_2(alternate = ["bank_account_number"], value = "bankAccountNumber")
    private val bank_account_number: String?,

    @c_2("optionalFields")
    private val optional_fields: List<String?>,

    @c_2("showAsRequiredFields")
    private val showAsRequiredFields: List<String>,

    @c_2("optionalFieldDisplayStatuses")
    private val optionalFieldDisplayStatuses: Map<String?, String?>?,

    @c_2("isPdvl")
    val isPdvl: Boolean?,
) : Parcelable {

    fun isAvailableOptionalField(documentFieldValue: String): Boolean {
        // A field in both lists is not treated as optional, because showAsRequiredFields overrides
        // optional_fields.
        return optional_fields.contains(documentFieldValue) && !showAsRequiredFields.contains(documentFieldValue)
    }

    fun isBankInfoField(fieldName: String): Boolean {
        return fieldName == DocumentField.BankInfo.value
    }

    // Bank info shows its status only when it has a display status and is listed as optional
    fun isBankInfoShowStatusField(): Boolean {
        // A null map, a missing key and a null value all return false here.
        optionalFieldDisplayStatuses?.get(DocumentField.BankInfo.value) ?: return false
        return optional_fields.any { it == DocumentField.BankInfo.value }
    }

    fun isBankRegistered(): Boolean {
        // Only null counts as absent, so empty strings still make this true.
        return bank_account_name != null && bank_account_number != null && bank_name != null
    }

    fun isEditable(fieldName: String): Boolean {
        return getDocumentStatusType(fieldName).isContentEditable()
    }

    fun isPending(): Boolean {
        return status == DocumentStatus.PENDING
    }

    fun isSingleStatusPassed(fieldName: String): Boolean {
        return getDocumentStatusType(fieldName) == DocumentStatus2.Approved
    }

    fun toDescType(
        documentField: DocumentField
    ): ApplicationNotice {
        val documentStatus = getDocumentStatusType(documentField.value)
        val changeCar = carChangeRequestFields.contains(documentField)
        return when {
            // This branch must stay above the next one, or an approved car-change or
            // profile-picture field would get Contact instead of TabHere.
            documentStatus == DocumentStatus2.Approved && (changeCar || documentField == DocumentField.ProfilePicture) -> {
                ApplicationNotice.TabHere
            }
            documentStatus in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview) -> {
                ApplicationNotice.Contact
            }
            else -> {
                // Any status other than Approved or InReview lands here.
                ApplicationNotice.Guide
            }
        }
    }

}
