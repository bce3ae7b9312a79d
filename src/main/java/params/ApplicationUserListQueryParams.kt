package params

/**
 * ## Summary
 *
 * This class is used to build a parameter for querying a list of users.
 *
 * ## Description
 *
 * @property userIdsFilter A list of user IDs to filter users. Only users with matching IDs will be included in the query result.
 * @property nicknameStartsWithFilter A filter to match users whose nickname starts with the specified string.
 * @property metaDataFilter A pair consisting of a metadata key and corresponding values to filter users based on their metadata.
 * @property limit The maximum number of users to return per query. The default is `20`.
 */
data class ApplicationUserListQueryParams @JvmOverloads constructor(
    var userIdsFilter: List<String>? = null,
    var nicknameStartsWithFilter: String? = null,
    var metaDataFilter: Pair<String, List<String>>? = null,
    var limit: Int = 20
)
