package params

/**
 * Callers that leave out limit get 20.
 */
data class FriendListQueryParams(
    // @{optional, 20 as default}
    var limit: Int = 20
)
