/*
 * Wraps the error message text for a cash-out maintenance dialog.
 */
package app.balance2

data class CashOutMaintenanceDialogState(
    val errorMessage: String,
)
