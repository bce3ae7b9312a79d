/*
 * Wraps the single limit count that a cash-out limit dialog shows.
 */
package app.balance2

data class CashOutLimitCountOverDialogState(
    val limitCount: Int,
)
