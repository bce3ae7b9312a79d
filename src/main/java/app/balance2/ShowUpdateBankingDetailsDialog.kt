/*
 * Payment event carrying optional composable content for a banking-details dialog; the content may
 * be null.
 */
package app.balance2

import androidx.compose.runtime.Composable

data class ShowUpdateBankingDetailsDialog(val dialogContent: (@Composable () -> Unit)?) : PaymentEvent
