package params

import poll.PollData

/**
 * The parameters for creating a poll.
 *
 * @property title
 *   Title of the poll
 * @property optionTexts
 *   The poll options for initial creation.
 * @property data
 *   Custom data that's attached to the poll.
 * @property allowUserSuggestion
 *   Indicates whether user suggestions are allowed.
 * @property allowMultipleVotes
 *   If set to `true`, one user can choose multiple options.
 * @property closeAt
 *   The deadline of the voting period. The default value of this is `-1`.
 */
data class PollCreateParams @JvmOverloads constructor(
    var title: String,
    var optionTexts: List<String>,
    var data: PollData? = null,
    var allowUserSuggestion: Boolean? = null,
    var allowMultipleVotes: Boolean? = null,
    var closeAt: Long = -1,
)
