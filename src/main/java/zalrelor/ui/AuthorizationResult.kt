package zalrelor.ui

/**
 * How the pickup payment hold ended: the sender paid, the driver gave up on the sender, or the
 * sender chose another payment method.
 */
sealed class AuthorizationResult {
    object PickUpSuccess : AuthorizationResult()
    object CancelDeliveryRide : AuthorizationResult()
    object FallbackPayment : AuthorizationResult()
}
