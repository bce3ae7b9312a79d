/*
 * Shows an ETA or a message as stacked, centered text lines above a button, and rebuilds those
 * text views on every loadData call. In multi-line text the first line is larger than the rest.
 * Single-line text is bold, with equal margins above and below. Clicking the button hands the
 * response value back to the caller.
 */
package app.messageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EtaButtonBinding
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.EtaMessagesResponse

class EtaMessageView : ConstraintLayout {
    private val binding by lazy {
        EtaButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each call clears the previous lines and sets a new click handler on the button.
     */
    @SuppressLint("CheckResult")
    fun loadData(etaMessagesResponse: EtaMessagesResponse, listener: (String) -> Unit) {
        binding.textContainer.removeAllViews()
        // A non-null eta is formatted into the arrival string and takes priority over message; if
        // both are null, the !! throws a NullPointerException.
        val text = (etaMessagesResponse.eta?.let {
            context.getString(R.string.message_arrive, it)
        } ?: etaMessagesResponse.message)!!
        // Text with one newline splits into two views: the first at 19 dip with top and side
        // margins, the second at 14 dip with side and bottom margins. Consecutive newlines produce
        // empty pieces, and each of those still gets its own text view.
        if (text.contains("\n")) {
            val textArray = text.split("\n")
            textArray.forEachIndexed { index, text ->
                if (index == 0) {
                    val textView = TextView(context)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
                    textView.text = text
                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(15.dp2px(context), 15.dp2px(context), 15.dp2px(context), 0)
                    binding.textContainer.addView(textView, params)
                } else {
                    val textView = TextView(context)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textView.text = text
                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(15.dp2px(context), 0, 15.dp2px(context), 15.dp2px(context))
                    binding.textContainer.addView(textView, params)
                }
            }
        } else {
            // Single-line text uses 20 dip bold, with 20 dp above and below it.
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.text = text
            textView.gravity = Gravity.CENTER_HORIZONTAL
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                15.dp2px(context),
                20.dp2px(context),
                15.dp2px(context),
                20.dp2px(context)
            )
            binding.textContainer.addView(textView, params)
        }

        // The listener receives the response's value string, not the displayed text.
        binding.etaButton.setOnSafeClickListener {
            listener(etaMessagesResponse.value)
        }
    }
}
