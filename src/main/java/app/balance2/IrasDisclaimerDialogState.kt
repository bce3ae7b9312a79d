/*
 * Holds description text and a language string for a disclaimer dialog.
 */
package app.balance2

data class IrasDisclaimerDialogState(
    val desc: String,
    val language: String,
)
