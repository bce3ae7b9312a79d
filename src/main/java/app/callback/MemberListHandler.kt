package app.callback

import app.user.Member
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch a list of channel members.
 */
fun interface MemberListHandler {
    /**
     * Callback to receive the list of members.
     *
     * @param members The list of [Member] objects.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(members: List<Member?>?, e: SendbirdException?)
}
