package app.callback

import app.message.EmojiContainer
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface that deals with the result of EmojiContainer instances. */
fun interface EmojiContainerHandler {
    /**
     * Callback to receive the result of getting an EmojiContainer instance.
     *
     * @param emojiContainer An instance of EmojiContainer.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(emojiContainer: EmojiContainer?, e: SendbirdException?)
}
