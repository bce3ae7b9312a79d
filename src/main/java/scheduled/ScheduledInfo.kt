package scheduled

import com.sendbird.android.params.ScheduledBaseMessageCreateParams

/**
 * The schedule of a message to be sent later: its id on the server, when it goes out and the params
 * it was made with.
 */
class ScheduledInfo(
    val scheduledMessageId: Long,
    val scheduledAt: Long,
    val scheduledMessageParams: ScheduledBaseMessageCreateParams?
)
