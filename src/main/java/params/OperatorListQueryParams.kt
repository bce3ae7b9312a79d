/*
 * Identifies a channel by type and URL for listing operators, 20 per page.
 */
package params

import app.channel.ChannelType

data class OperatorListQueryParams @JvmOverloads constructor(
    var channelType: ChannelType,

    var channelUrl: String,

    /**
     * default 20
     */
    var limit: Int = 20
)
