/*
 * A selectable answer row whose container background and icon follow a boolean check state that
 * clicks on the container toggle. setViews fills the text, wires the toggle and applies the
 * starting state. Every state assignment also reports the new value to the listener from
 * setOnChangeListener, so a listener registered after setViews does not hear the starting state.
 */
package io.cyvenor.tada.driver.ui.tutorial.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.AnswerItemBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R

class AnswerOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AnswerItemBinding by lazy {
        AnswerItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private var onChangeListener: ((Boolean) -> Unit)? = null

    private var check = false
        /**
         * Runs on every assignment, even when the value is unchanged, so the listener fires and
         * both drawables are reapplied each time.
         */
        private set(value) {
            field = value
            onChangeListener?.invoke(value)

            if (value) {
                binding.answerContainer.background = ContextCompat.getDrawable(context, R.drawable.answer_option_box_selected)
                binding.contentIcon.setImageResource(R.drawable.ic_answer_circle_contour_sky_blue)
            } else {
                binding.answerContainer.background = ContextCompat.getDrawable(context, R.drawable.answer_option_box_not_selected)
                binding.contentIcon.setImageResource(R.drawable.ic_answer_circle_contour_gray)
            }
        }

    fun setOnChangeListener(onChange: (Boolean) -> Unit) {
        this.onChangeListener = {
            onChange.invoke(it)
        }
    }

    fun setViews(content: String, checked: Boolean) {
        binding.contentText.text = content

        with(binding.answerContainer) {
            setOnSafeClickListener {
                // Each click flips the current state: unchecked becomes checked and back.
                val isChecked = !this@AnswerOptionView.check
                this@AnswerOptionView.check = isChecked
            }
        }

        // Assigned last so the starting state passes through the setter and gets the matching
        // drawables.
        check = checked
    }
}
