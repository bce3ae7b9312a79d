/*
 * Describes a banking-details block as plain data: whether it shows, its margin size, bank
 * identity and account number, and an optional button status.
 */
package app.balance2

import app.balance2.BankingDetailsState.BankInformation
import app.balance2.BankingDetailsState.ButtonStatus
import app.balance2.BankingDetailsState.MarginType

data class BankingDetailsState(
    val isVisible: Boolean,
    val marginType: MarginType,
    val bankInformation: BankInformation,
    val buttonStatus: ButtonStatus?,
) {
    enum class ButtonStatus(val value: String) {
        APPROVED("APPROVED"),
        REJECTED("REJECTED"),
        IN_REVIEW("IN_REVIEW"),
        IDLE("IDLE"),
        ;

        /**
         * Matches the exact, case-sensitive value, so "IDLE" gives IDLE, but "idle" or any unknown
         * text gives null.
         */
        companion object {
            // The lookup map is rebuilt on every call.
            fun fromValue(value: String): ButtonStatus? = ButtonStatus.entries.associateBy { it.value }[value]
        }
    }

    enum class MarginType {
        Medium,
        Small,
    }

    /**
     * Any BankCodeProvider, or null, can fill bankProfileImage.
     */
    data class BankInformation(
        val bankProfileImage: BankCodeProvider?,
        val bankName: String,
        val accountNumber: String,
    )

    companion object {
        /**
         * Hidden default with Medium margin, no image, empty strings and a null button status,
         * which is distinct from IDLE.
         */
        val initial = BankingDetailsState(
            isVisible = false,
            marginType = MarginType.Medium,
            bankInformation = BankInformation(
                bankProfileImage = null,
                bankName = "",
                accountNumber = "",
            ),
            buttonStatus = null,
        )
    }
}
