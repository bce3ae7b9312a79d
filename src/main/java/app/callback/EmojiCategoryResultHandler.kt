/*
 * Callback that receives a nullable EmojiCategory and a nullable SendbirdException.
 */
package app.callback

import app.message.EmojiCategory
import com.sendbird.android.exception.SendbirdException

fun interface EmojiCategoryResultHandler {
    fun onResult(emojiCategory: EmojiCategory?, e: SendbirdException?)
}
