package app.callback

import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface that receives the push trigger option of the current user in a group channel.
 */
fun interface PushTriggerOptionHandler {
    /**
     * Callback to receive the result of the operation.
     *
     * @param myPushTriggerOption The [GroupChannel.MyPushTriggerOption] object.
     * @param e Any [SendbirdException] that occurred during the operation.
     */
    fun onResult(myPushTriggerOption: GroupChannel.MyPushTriggerOption?, e: SendbirdException?)
}
