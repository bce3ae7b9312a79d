package params

import poll.PollData

/**
 * The parameters for updating a poll.
 */
data class PollUpdateParams @JvmOverloads constructor(
    var title: String? = null,
    var data: PollData? = null,
    var allowUserSuggestion: Boolean? = null,
    var allowMultipleVotes: Boolean? = null,
    var closeAt: Long = -1,
)
