/*
 * Callback that delivers a nullable value of the nested SendbirdChat.PushTriggerOption type and a
 * nullable SendbirdException.
 */
package app.callback

import chat.init.SendbirdChat
import com.sendbird.android.exception.SendbirdException

fun interface PushTriggerOptionResultHandler {
    fun onResult(pushTriggerOption: SendbirdChat.PushTriggerOption?, e: SendbirdException?)
}
