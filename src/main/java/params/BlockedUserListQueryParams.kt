package params

/**
 * JvmOverloads lets Java callers leave out trailing defaulted arguments.
 */
data class BlockedUserListQueryParams @JvmOverloads constructor(
    // @{optional, null as default}
    var userIdsFilter: List<String>? = null,
    // @{optional, 20 as default}
    var limit: Int = 20
)
