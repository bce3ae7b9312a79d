/*
 * Callback that receives a single nullable Emoji and a nullable SendbirdException.
 */
package app.callback

import app.message.Emoji
import com.sendbird.android.exception.SendbirdException

fun interface EmojiResultHandler {
    fun onResult(emoji: Emoji?, e: SendbirdException?)
}
