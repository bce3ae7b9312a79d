/*
 * Holds a retry flag and a payment method string, compared by value.
 */
package app.dialog

data class FallbackPaymentResult(
  val retry: Boolean,
  val senderPaymentMethod: String
)
