/*
 * Holds filters and page size for listing open channels, including frozen channels and metadata by
 * default, with a limit of 20.
 */
package params

data class OpenChannelListQueryParams @JvmOverloads constructor(
    var nameKeyword: String? = null,

    var urlKeyword: String? = null,

    var customTypeFilter: String? = null,

    var includeFrozen: Boolean = true,

    var includeMetadata: Boolean = true,

    /**
     * default 20
     */
    var limit: Int = 20
)
