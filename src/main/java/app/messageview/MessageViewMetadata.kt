package app.messageview

import android.view.View
import androidx.annotation.ColorInt

/**
 * Configuration for `MessageView` - drawing text, background, etc
 *
 * @property textSize size of all text in the view.
 * @property textColor text color.
 * @property background background color.
 * @property padding padding of text in the view.
 * @property textAlign alignment used for text on each line.
 **/
data class MessageViewMetadata(
    val textSize: Float? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val background: Int? = null,
    val padding: Padding? = null,
    val textAlign: TextAlign = TextAlign.Center
) {

    /**
     * Text alignment
     */
    enum class TextAlign(val value: Int) {
        /**
         * Text start depends on the text's direction, so right-to-left text aligns to the right
         * edge despite the name Left.
         */
        Left(View.TEXT_ALIGNMENT_TEXT_START),
        /**
         * The default for textAlign when no alignment is given.
         */
        Center(View.TEXT_ALIGNMENT_CENTER),
    }

    /**
     * Padding for text content contained in MessageView
     */
    data class Padding(
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    )
}
