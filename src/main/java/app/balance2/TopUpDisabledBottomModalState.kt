/*
 * Holds only the email link string for the disabled top-up bottom modal.
 */
package app.balance2

data class TopUpDisabledBottomModalState(
    val emailLink: String
)
