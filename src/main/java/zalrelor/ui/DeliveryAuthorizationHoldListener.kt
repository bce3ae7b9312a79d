package zalrelor.ui

/**
 * Listener interface for DeliveryAuthorizationHoldFragment to communicate with Activity.
 */
interface DeliveryAuthorizationHoldListener {
    /**
     * Called for each non-null authorization result the fragment observes.
     */
    fun closeAuthorizationHoldFragment(result: AuthorizationResult)
}
