/*
 * Payment event with optional composable bottom-sheet content; null means no content is supplied.
 */
package app.balance2

import androidx.compose.runtime.Composable

data class UnderReviewBottomModal(val bottomSheetContent: (@Composable () -> Unit)?) : PaymentEvent
