/*
 * Identifies a channel by URL for listing participants, 20 per page.
 */
package params

data class ParticipantListQueryParams @JvmOverloads constructor(
    var channelUrl: String,

    /**
     * default 20
     */
    var limit: Int = 20
)
