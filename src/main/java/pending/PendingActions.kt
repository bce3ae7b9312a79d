package pending

/**
 * Actions the push service holds back while the driver's rides are fetched again; the
 * location-service push clears them before it fetches.
 */
class PendingActions {
    private val actions = mutableListOf<() -> Unit>()

    fun clear() {
        actions.clear()
    }
}
